/*
 * Holds a menu's categories and its goods. list is a ListBean wrapper, not a list, so the goods
 * are reached by getList().getList() after null-checking the wrapper.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

/**
 * 店铺点餐菜单：分类和商品
 */
public class ShopMenuModel {

    private List<CategoryModel> category;
    private ListBean list;

    public List<CategoryModel> getCategory() {
        return category;
    }

    public void setCategory(List<CategoryModel> category) {
        this.category = category;
    }

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {

        /**
         * Reuses the goods detail model for each dish.
         */
        private List<GoodsDetailModel> list;

        public List<GoodsDetailModel> getList() {
            return list;
        }

        public void setList(List<GoodsDetailModel> list) {
            this.list = list;
        }
    }
}
