/*
 * Home page data: a category list, recommended topics as ProjectModel, goods as GoodsDetailModel,
 * and a top banner.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

/**
 * 首页：分类、推荐专题、商品
 */
public class HomeModel {

    private List<CategoryModel> category;
    private List<ProjectModel> project;
    private List<GoodsDetailModel> list;

    public List<CategoryModel> getCategory() {
        return category;
    }

    public List<ProjectModel> getProject() {
        return project;
    }

    public List<GoodsDetailModel> getList() {
        return list;
    }

    /** 顶部轮播 */
    private List<AdBean> banner;

    public List<AdBean> getBanner() {
        return banner;
    }

    /**
     * 推荐专题，url_type："1" 商品，"2" 店铺，"3" 其他
     */
    public static class ProjectModel {

        /**
         * A primitive int, unlike the string ids elsewhere, so a missing id reads as 0.
         */
        private int id;
        /**
         * Compare it with "1", "2" or "3" using equals; a null value matches none of the three.
         */
        private String url_type;

        public int getId() {
            return id;
        }

        public String getUrl_type() {
            return url_type;
        }

        private String title;
        private String img;

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }
    }
}
