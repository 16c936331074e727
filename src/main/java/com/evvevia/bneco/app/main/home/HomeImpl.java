/*
 * Fragment presenter for the home tab: onRefresh fetches the index once, gives the banner list to
 * the view's top MBannerView and the whole model to the view's setData. searchCity turns a city
 * name into an id stored in LocationData. HomeAPI is created in onActivityCreated, so both calls
 * must come after it.
 */
package com.evvevia.bneco.app.main.home;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.evvevia.bneco.adapter.AdAdapter;
import com.evvevia.bneco.base.BaseFrgmtPresenter;
import com.evvevia.bneco.common.data.LocationData;
import com.evvevia.bneco.net.api.HomeAPI;
import com.evvevia.bneco.net.model.HomeModel;
import com.evvevia.bneco.net.model.SearchCityModel;
import com.evvevia.mhttplib.MHttpResponseImpl;

/**
 * 首页的 presenter：取首页数据，切换定位到的城市
 */
public class HomeImpl extends BaseFrgmtPresenter<HomeView> {

    private HomeAPI homeAPI;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        homeAPI = new HomeAPI(getMContext());
    }

    /**
     * 下拉刷新：轮播交给顶部广告，其余交给页面；结束时收起刷新
     */
    public void onRefresh() {
        homeAPI.getIndex(new MHttpResponseImpl<HomeModel>() {
            @Override
            public void onSuccessResult(int statusCode, HomeModel model) {
                // The banner is filled before setData, and a new AdAdapter is built on each
                // refresh.
                getView().getTopAd().setData(model.getBanner(), new AdAdapter());
                getView().setData(model);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Collapsing the refresh sits in onFinish, so it does not depend on a successful
                // reply.
                getView().refreshComplete();
            }
        });
    }

    /**
     * 按城市名找到城市，保存它的 id（城市名由页面保存）
     */
    public void searchCity(String cityName) {
        homeAPI.searchCity(cityName, new MHttpResponseImpl<SearchCityModel>() {
            @Override
            public void onSuccessResult(int statusCode, SearchCityModel model) {
                // Only the id is written here, and only when the lookup succeeds.
                LocationData.setCityId(getMContext(), model.getId());
            }
        });
    }
}
