/*
 * Holds a shop home page: user avatar strings, a page of goods items, banner ads and a category
 * menu, each a separate list set and read on its own. Goods items are flat beans of strings, so
 * prices, counts and rates need parsing and flags need string comparison. Any list is null until
 * set, which is a different case from an empty page.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

/**
 * 商城商品列表（一页）和会员头像
 */
public class ShopIndexModel {

    /**
     * Plain image strings, not beans, so nothing else about each user travels with them.
     */
    private List<String> user_img;
    /**
     * One page of goods; whether more pages exist is not recorded here, so paging is decided
     * outside this class.
     */
    private List<ListBean> list;

    public List<String> getUser_img() {
        return user_img;
    }

    public void setUser_img(List<String> user_img) {
        this.user_img = user_img;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /** 轮播广告 */
    private List<AdBean> banner;
    /** 分类菜单 */
    private List<CategoryModel> category;

    public List<AdBean> getBanner() {
        return banner;
    }

    public void setBanner(List<AdBean> banner) {
        this.banner = banner;
    }

    public List<CategoryModel> getCategory() {
        return category;
    }

    public void setCategory(List<CategoryModel> category) {
        this.category = category;
    }

    /**
     * 一件商品；is_collect、is_attention 为 "1" 时已收藏商品、已关注店铺
     */
    public static class ListBean {

        /**
         * id is the goods id; together with seller_id it is the only key this bean carries.
         */
        private String id;
        /**
         * seller_id ties the goods to its shop, and is_attention describes that shop, not the
         * goods.
         */
        private String seller_id;
        private String name;
        private String img;
        private String sales_name;
        private String sales_type;
        private String city_name;
        /**
         * pay_number, good_ev_count and ev_rate are text. Integer.parseInt throws on null or
         * non-digit values, so check before parsing.
         */
        private String pay_number;
        private String good_ev_count;
        private String ev_rate;
        /**
         * Three price strings with no rule here for which one to show. As text "9.90" ranks above
         * "10.00", so parse them before sorting or summing.
         */
        private String paid_price;
        private String virtual_price;
        private String seller_price;
        /**
         * Compare with "1".equals(is_collect), so that a null flag reads as not set instead of
         * throwing.
         */
        private String is_collect;
        private String is_attention;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSeller_id() {
            return seller_id;
        }

        public void setSeller_id(String seller_id) {
            this.seller_id = seller_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getSales_name() {
            return sales_name;
        }

        public void setSales_name(String sales_name) {
            this.sales_name = sales_name;
        }

        public String getSales_type() {
            return sales_type;
        }

        public void setSales_type(String sales_type) {
            this.sales_type = sales_type;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getPay_number() {
            return pay_number;
        }

        public void setPay_number(String pay_number) {
            this.pay_number = pay_number;
        }

        public String getGood_ev_count() {
            return good_ev_count;
        }

        public void setGood_ev_count(String good_ev_count) {
            this.good_ev_count = good_ev_count;
        }

        public String getEv_rate() {
            return ev_rate;
        }

        public void setEv_rate(String ev_rate) {
            this.ev_rate = ev_rate;
        }

        public String getPaid_price() {
            return paid_price;
        }

        public void setPaid_price(String paid_price) {
            this.paid_price = paid_price;
        }

        public String getVirtual_price() {
            return virtual_price;
        }

        public void setVirtual_price(String virtual_price) {
            this.virtual_price = virtual_price;
        }

        public String getSeller_price() {
            return seller_price;
        }

        public void setSeller_price(String seller_price) {
            this.seller_price = seller_price;
        }

        public String getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(String is_collect) {
            this.is_collect = is_collect;
        }

        public String getIs_attention() {
            return is_attention;
        }

        public void setIs_attention(String is_attention) {
            this.is_attention = is_attention;
        }
    }
}
