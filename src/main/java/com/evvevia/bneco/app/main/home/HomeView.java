package com.evvevia.bneco.app.main.home;

import com.evvevia.bneco.net.model.HomeModel;
import com.evvevia.mandroidlib.widget.bannerview.MBannerView;

/**
 * 首页
 */
public interface HomeView {

    /**
     * 顶部轮播
     */
    MBannerView getTopAd();

    /**
     * 收起下拉刷新
     */
    void refreshComplete();

    /**
     * 分类、推荐专题和商品
     */
    void setData(HomeModel model);
}
