/*
 * Service page data: two CategoryModel lists, category and service, plus three ad lists for top,
 * middle and bottom.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

/**
 * 服务页：生活服务分类和服务分类
 */
public class LeftIndexModel {

    private List<CategoryModel> category;
    /**
     * Same element type as category, so the icon and select flag of CategoryModel are available on
     * both lists.
     */
    private List<CategoryModel> service;

    public List<CategoryModel> getCategory() {
        return category;
    }

    public void setCategory(List<CategoryModel> category) {
        this.category = category;
    }

    public List<CategoryModel> getService() {
        return service;
    }

    public void setService(List<CategoryModel> service) {
        this.service = service;
    }

    /** 顶部、中间、底部的广告 */
    private List<AdBean> top_ad;
    private List<AdBean> middle_ad;
    private List<AdBean> bottom_ad;

    /**
     * Each ad getter returns null when its slot was never set.
     */
    public List<AdBean> getTop_ad() {
        return top_ad;
    }

    public List<AdBean> getMiddle_ad() {
        return middle_ad;
    }

    public List<AdBean> getBottom_ad() {
        return bottom_ad;
    }
}
