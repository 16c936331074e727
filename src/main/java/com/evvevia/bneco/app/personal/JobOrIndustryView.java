package com.evvevia.bneco.app.personal;

/**
 * 职业、行业列表页
 */
public interface JobOrIndustryView {

    /**
     * 重新加载列表（下拉刷新的样子）
     */
    void onRefresh();
}
