/*
 * One page of charity projects as HelpDetailModel entries, plus a banner list that is present only
 * on the first page.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

/**
 * 公益列表 / 我的公益（分页）
 */
public class HelpIndexModel {

    private List<HelpDetailModel> list;

    public List<HelpDetailModel> getList() {
        return list;
    }

    /**
     * 公益页顶部的轮播（公益页第一页才有）
     */
    private List<AdBean> banner;

    /**
     * Expect null or empty on later pages, so code that merges pages should keep the first page's
     * banner.
     */
    public List<AdBean> getBanner() {
        return banner;
    }
}
