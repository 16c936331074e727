/*
 * Contract the services tab implements so ServerImpl can fill its three ad banners and categories
 * and end the pull-to-refresh.
 */
package com.evvevia.bneco.app.main.server;

import com.evvevia.bneco.net.model.LeftIndexModel;
import com.evvevia.mandroidlib.widget.bannerview.MBannerView;

/**
 * 服务
 */
public interface ServerView {

    MBannerView getTopAd();

    MBannerView getMiddleAd();

    MBannerView getBottomAd();

    /**
     * 收起下拉刷新
     */
    void refreshComplete();

    /**
     * 生活服务分类和服务分类
     */
    void setData(LeftIndexModel model);
}
