/*
 * Data for the specification picker: the header image and prices of the goods, plus a list of
 * specifications, each with its own prices, stock and a local select flag that only setSelect
 * changes.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

/**
 * 商品规格
 */
public class GoodsOptionsModel {

    /**
     * Goods-level image and prices, shown before any specification is picked; each ListBean also
     * carries its own image and prices.
     */
    private String img;
    private String paid_price;
    private String seller_price;
    private String sales_type;
    private String sales_name;
    private List<ListBean> list;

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

    public String getSales_name() {
        return sales_name;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 一个规格，select 只在本地记录是否选中
     */
    public static class ListBean {

        private String id;
        private String name;
        private String img;
        /**
         * Per-specification prices as strings, separate from the goods-level paid_price and
         * seller_price above.
         */
        private String productprice;
        private String marketprice;
        /**
         * A primitive int, so a missing stock reads as 0 rather than null, and callers can test
         * stock > 0 directly.
         */
        private int stock;
        /**
         * Each item holds its own flag; to allow only one selection, the caller must clear the
         * other items itself.
         */
        private boolean select;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getProductprice() {
            return productprice;
        }

        public String getMarketprice() {
            return marketprice;
        }

        public int getStock() {
            return stock;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
