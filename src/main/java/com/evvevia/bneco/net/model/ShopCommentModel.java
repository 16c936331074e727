package com.evvevia.bneco.net.model;

import java.util.List;

/**
 * 店铺评论：筛选分类和评论列表
 */
public class ShopCommentModel {

    private List<CategoryModel> category;
    private List<ListBean> list;

    public List<CategoryModel> getCategory() {
        return category;
    }

    public void setCategory(List<CategoryModel> category) {
        this.category = category;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * 一条评论
     */
    public static class ListBean {

        private String username;
        private String user_pic;
        /**
         * 1 好评，2 中评，3 差评
         */
        private String score;
        private String comment;
        /**
         * 晒图地址，多个用逗号隔开
         */
        private String img;
        /**
         * 购买的规格
         */
        private String title;
        private String create_date;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getUser_pic() {
            return user_pic;
        }

        public void setUser_pic(String user_pic) {
            this.user_pic = user_pic;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }
    }
}
