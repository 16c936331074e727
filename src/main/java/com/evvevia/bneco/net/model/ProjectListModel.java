/*
 * Describes a topic page: one ProjectBean with title, text and image, and a mixed list whose
 * ListBean entries are each either a shop or a goods item. Both kinds share one class, so which
 * fields hold values depends on type, and the fields of the other kind stay null.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

/**
 * 专题：专题信息和其下的商品或店铺
 */
public class ProjectListModel {

    private ProjectBean project;
    private List<ListBean> list;

    public ProjectBean getProject() {
        return project;
    }

    public void setProject(ProjectBean project) {
        this.project = project;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Topic header; all three fields are plain strings, null when unset.
     */
    public static class ProjectBean {

        private String title;
        private String content;
        private String img;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }

    /**
     * type 为 "1" 时是店铺(seller_id)，"2" 时是商品(id)
     */
    public static class ListBean {

        private String id;
        /**
         * Decides which key identifies the entry: for "1" read seller_id, for "2" read id. Any
         * other value, including null, matches neither case, so callers need a fallback branch.
         */
        private String type;
        private String seller_id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getSeller_id() {
            return seller_id;
        }

        public void setSeller_id(String seller_id) {
            this.seller_id = seller_id;
        }

        /** 商品：name、img、remark、价格；店铺：nick、head_pic、sign */
        private String name;
        /**
         * These nine fields have getters but no setters, so code using this class can only read
         * them; nothing in this class assigns them.
         */
        private String img;
        private String remark;
        /**
         * Prices are strings, so compare them only after parsing: as text "9.90" sorts after
         * "10.00".
         */
        private String paid_price;
        private String seller_price;
        private String sales_type;
        private String nick;
        private String head_pic;
        private String sign;

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getRemark() {
            return remark;
        }

        public String getPaid_price() {
            return paid_price;
        }

        public String getSeller_price() {
            return seller_price;
        }

        public String getSales_type() {
            return sales_type;
        }

        public String getNick() {
            return nick;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public String getSign() {
            return sign;
        }
    }
}
