/*
 * Holds a sales page: a list of category headers, a count string and a list of goods items. The
 * header and goods beans expose their data mostly through getters only.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

/**
 * 特卖商品：分类头、今日剩余件数和商品列表
 */
public class SalesGoodsListModel {

    private List<HeaderBean> header;
    /**
     * A count kept as text; parse it with Integer.parseInt before any arithmetic, and note that it
     * throws on null or non-digit text.
     */
    private String all;
    private List<ListBean> list;

    public List<HeaderBean> getHeader() {
        return header;
    }

    public void setHeader(List<HeaderBean> header) {
        this.header = header;
    }

    public String getAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * 一个特卖分类
     */
    public static class HeaderBean {

        /**
         * Neither field has a setter, so these values can only be read through this class.
         */
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class ListBean {

        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Only id has a setter; the other six fields are read-only here, and pay_amount is a
         * string like the prices.
         */
        private String name;
        private String img;
        private String paid_price;
        private String seller_price;
        private String sales_type;
        private String pay_amount;

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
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

        public String getPay_amount() {
            return pay_amount;
        }
    }
}
