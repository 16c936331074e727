/*
 * Pairs a list of filter categories with a page of comments. The comment bean adds nothing to the
 * order comment bean it extends, so both comment kinds share fields, and an instance here is also
 * an OrderCommentListModel.ListBean.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

/**
 * 店铺评论：筛选分类和评论列表
 */
public class ShopCommentModel {

    private List<CategoryModel> category;
    private List<ListBean> list;

    public List<CategoryModel> getCategory() {
        return category;
    }

    public void setCategory(List<CategoryModel> category) {
        this.category = category;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * 一条评论：与订单评论的字段相同
     */
    public static class ListBean extends OrderCommentListModel.ListBean {
    }
}
