/*
 * Fragment presenter for the services tab: onRefresh makes one PlayAPI request and splits the
 * reply across the view's three banners and its category setData, then collapses the refresh in
 * onFinish. PlayAPI is created in onActivityCreated, so onRefresh must come after it.
 */
package com.evvevia.bneco.app.main.server;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.evvevia.bneco.adapter.AdAdapter;
import com.evvevia.bneco.base.BaseFrgmtPresenter;
import com.evvevia.bneco.net.api.PlayAPI;
import com.evvevia.bneco.net.model.LeftIndexModel;
import com.evvevia.mhttplib.MHttpResponseImpl;

/**
 * 服务的 presenter：三处广告和两组分类
 */
public class ServerImpl extends BaseFrgmtPresenter<ServerView> {

    private PlayAPI playAPI;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        playAPI = new PlayAPI(getMContext());
    }

    /**
     * 下拉刷新：广告交给三个轮播，分类交给页面；结束时收起刷新
     */
    public void onRefresh() {
        playAPI.getLeftIndex(new MHttpResponseImpl<LeftIndexModel>() {
            @Override
            public void onSuccessResult(int statusCode, LeftIndexModel model) {
                // Each banner gets its own slice of the model, top, middle and bottom, and a new
                // AdAdapter.
                getView().getTopAd().setData(model.getTop_ad(), new AdAdapter());
                getView().getMiddleAd().setData(model.getMiddle_ad(), new AdAdapter());
                getView().getBottomAd().setData(model.getBottom_ad(), new AdAdapter());
                getView().setData(model);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                getView().refreshComplete();
            }
        });
    }
}
