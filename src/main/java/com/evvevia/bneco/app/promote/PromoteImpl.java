/*
 * Presenter for the promotion page. On create it builds the user API and posts getData to the
 * window's decor view, so the request starts only after the first layout pass. The recommendation
 * model then goes to the page's setData; only onSuccessResult is overridden.
 */
package com.evvevia.bneco.app.promote;

import android.app.Activity;
import android.os.Bundle;

import com.evvevia.bneco.base.BasePresenter;
import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.MyRecommendModel;
import com.evvevia.mhttplib.MHttpResponseImpl;

/**
 * 我的推广：页面打开（第一次布局）后取推广数据交给页面
 */
public class PromoteImpl extends BasePresenter<PromoteView> {

    private UserAPI userAPI;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before the post below, so getData always finds userAPI set when the posted call
        // runs.
        userAPI = new UserAPI(getMContext());
        // 页面的 setData 也填总览页，那是 ViewPager 的 fragment，第一次布局后才有 view
        ((Activity) getMContext()).getWindow().getDecorView().post(this::getData);
    }

    public void getData() {
        userAPI.getMyRecommend(new MHttpResponseImpl<MyRecommendModel>() {
            @Override
            public void onSuccessResult(int statusCode, MyRecommendModel model) {
                getView().setData(model);
            }
        });
    }
}
