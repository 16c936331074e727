/*
 * One page of goods, each a ListBean with id, name, image, price and pv value. The outer list and
 * every item field have setters, so pages can be built or edited locally.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

/**
 * 查看商品分值（分页）
 */
public class CheckPvValuesModel {

    /**
     * Holds one page only; it is null until set, so code that appends pages must guard against
     * null first.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * 一件商品：价格和它的才惟分值（pv）
     */
    public static class ListBean {

        private String id;
        private String name;
        private String img;
        /**
         * Price and pv are both strings, so each must be parsed before any arithmetic or numeric
         * comparison, for example "12.50" into 12.50.
         */
        private String price;
        private String pv;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPv() {
            return pv;
        }

        public void setPv(String pv) {
            this.pv = pv;
        }
    }
}
