/*
 * Browse history; each HistoryItemModel stands for a goods item or a shop and carries both an id
 * and a seller id.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

/**
 * 浏览记录
 */
public class HistoryModel {

    private List<HistoryItemModel> list;

    public List<HistoryItemModel> getList() {
        return list;
    }

    /**
     * 一条浏览记录：商品或店铺
     */
    public static class HistoryItemModel {

        private String id;
        /**
         * The seller id sits next to id, so one entry can point to a shop as well as to an item.
         */
        private String seller_id;

        public String getId() {
            return id;
        }

        public String getSeller_id() {
            return seller_id;
        }

        private String name;
        private String img;
        private String price;
        private String address;
        /**
         * The date is kept as text in the format it arrived in.
         */
        private String date;

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        /**
         * 商品的价格
         */
        public String getPrice() {
            return price;
        }

        /**
         * 商家的地址
         */
        public String getAddress() {
            return address;
        }

        /**
         * 浏览日期
         */
        public String getDate() {
            return date;
        }
    }
}
