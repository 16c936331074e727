/*
 * Holds the response for the leisure and life-service pages: categories, a list of sellers, banner
 * ads and home-service categories. category and list have getters and setters. banner and service
 * have only getters, so code can read them but not set them. ListBeanX describes one seller row.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

/**
 * 玩乐 / 生活服务：分类和商家列表
 */
public class TourListModel {

    private List<CategoryModel> category;
    /**
     * Sellers shown under the categories, one ListBeanX each.
     */
    private List<ListBeanX> list;

    public List<CategoryModel> getCategory() {
        return category;
    }

    public void setCategory(List<CategoryModel> category) {
        this.category = category;
    }

    public List<ListBeanX> getList() {
        return list;
    }

    public void setList(List<ListBeanX> list) {
        this.list = list;
    }

    /** 轮播 */
    private List<AdBean> banner;
    /** 生活服务页的到家服务 */
    private List<CategoryModel> service;

    /**
     * banner and service have no setters, so outside code can only read them, and they stay null
     * unless filled from the response.
     */
    public List<AdBean> getBanner() {
        return banner;
    }

    public List<CategoryModel> getService() {
        return service;
    }

    /**
     * 一个商家
     */
    public static class ListBeanX {

        /**
         * The only ListBeanX field with a setter; the display fields below can only be read.
         */
        private String seller_id;

        public String getSeller_id() {
            return seller_id;
        }

        public void setSeller_id(String seller_id) {
            this.seller_id = seller_id;
        }

        private String nick;
        private String head_pic;
        private String sign;
        private String address;
        private String category_name;
        /**
         * Rating and distance are plain strings; nothing here parses or converts them.
         */
        private String ev_rate;
        private String distance;

        public String getNick() {
            return nick;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public String getSign() {
            return sign;
        }

        public String getAddress() {
            return address;
        }

        public String getCategory_name() {
            return category_name;
        }

        public String getEv_rate() {
            return ev_rate;
        }

        public String getDistance() {
            return distance;
        }
    }
}
