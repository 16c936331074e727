/*
 * Holds a cart as a list of ListBeanX groups, one per shop, each with its own list of ListBean
 * rows. Rows implement MultiItemEntity and carry an itemType, so one flat list can mix shop header
 * rows with goods rows. Rows repeat seller_id and seller_name, so a header row can be drawn from a
 * row alone. Rows also hold page state in edit, select and end, which start false and change only
 * through their setters.
 */
package com.evvevia.bneco.net.model;

import com.evvevia.mandroidlib.adapter.base_recyclerview.MultiItemEntity;

import java.util.List;

/**
 * 购物车：按商家分组
 */
public class ShoppingCartModel {

    private List<ListBeanX> list;

    public List<ListBeanX> getList() {
        return list;
    }

    public void setList(List<ListBeanX> list) {
        this.list = list;
    }

    /**
     * 一个商家及其购物车商品
     */
    public static class ListBeanX {

        /**
         * The group has its own itemType but does not implement MultiItemEntity; only ListBean
         * rows do. An unset value is 0.
         */
        private int itemType;
        private String seller_id;
        private String seller_name;
        /**
         * The rows of this shop; null until set, so loops over it need a null check.
         */
        private List<ListBean> list;

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public String getSeller_id() {
            return seller_id;
        }

        public void setSeller_id(String seller_id) {
            this.seller_id = seller_id;
        }

        public String getSeller_name() {
            return seller_name;
        }

        public void setSeller_name(String seller_name) {
            this.seller_name = seller_name;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * 购物车列表的一行：itemType 0 商家头，1 商品；id 是购物车 id。edit、select、end 是页面状态
         */
        public static class ListBean implements MultiItemEntity {

            /**
             * An int defaulting to 0, so a row built without setItemType counts as a shop header
             * under the scheme above, not as a goods row.
             */
            private int itemType;
            /**
             * Kept apart from goodsid and optionid, so two rows can share a goodsid yet differ in
             * id and option.
             */
            private String id;
            private String seller_id;
            private String seller_name;
            private String goodsid;
            private String name;
            private String img;
            private String optionid;
            private String option_name;
            /**
             * Two price strings as in the other goods beans; parse them before summing selected
             * rows.
             */
            private String paid_price;
            private String seller_price;
            private String sales_type;
            /**
             * Quantity as an int, unlike the string prices, so a line sum needs the price parsed
             * first: new BigDecimal("12.50") multiplied by 3 gives 37.50. An unset total is 0.
             */
            private int total;
            /**
             * edit, select and end are independent of the other fields and change only through
             * their setters within this class. They are read back with isEdit, isSelect and isEnd.
             */
            private boolean edit;
            private boolean select;
            /**
             * end is a plain flag with no link to list position here, so whoever builds the rows
             * must set it on each row meant to be marked.
             */
            private boolean end;

            public int getItemType() {
                return itemType;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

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

            public String getSeller_name() {
                return seller_name;
            }

            public void setSeller_name(String seller_name) {
                this.seller_name = seller_name;
            }

            public String getGoodsid() {
                return goodsid;
            }

            public void setGoodsid(String goodsid) {
                this.goodsid = goodsid;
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

            public String getOptionid() {
                return optionid;
            }

            public void setOptionid(String optionid) {
                this.optionid = optionid;
            }

            public String getOption_name() {
                return option_name;
            }

            public void setOption_name(String option_name) {
                this.option_name = option_name;
            }

            public String getPaid_price() {
                return paid_price;
            }

            public void setPaid_price(String paid_price) {
                this.paid_price = paid_price;
            }

            public String getSeller_price() {
                return seller_price;
            }

            public void setSeller_price(String seller_price) {
                this.seller_price = seller_price;
            }

            public String getSales_type() {
                return sales_type;
            }

            public void setSales_type(String sales_type) {
                this.sales_type = sales_type;
            }

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public boolean isEdit() {
                return edit;
            }

            public void setEdit(boolean edit) {
                this.edit = edit;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public boolean isEnd() {
                return end;
            }

            public void setEnd(boolean end) {
                this.end = end;
            }
        }
    }
}
