/*
 * One page of favourites; each CollectItemModel can describe either a goods item or a shop, and
 * exposes only getters.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

/**
 * 收藏列表（分页）
 */
public class CollectListModel {

    private List<CollectItemModel> list;

    public List<CollectItemModel> getList() {
        return list;
    }

    /**
     * 一条收藏：商品或店铺
     */
    public static class CollectItemModel {

        private String id;
        /**
         * The shop id is kept next to the entry id, because an entry may refer to a shop as well
         * as to a goods item.
         */
        private String seller_id;
        private String name;
        private String nick;
        private String img;
        /**
         * The price arrives as text and stays text; parse it before comparing or summing.
         */
        private String paid_price;
        private String category_name;

        public String getId() {
            return id;
        }

        public String getSeller_id() {
            return seller_id;
        }

        public String getName() {
            return name;
        }

        public String getNick() {
            return nick;
        }

        public String getImg() {
            return img;
        }

        public String getPaid_price() {
            return paid_price;
        }

        public String getCategory_name() {
            return category_name;
        }
    }
}
