/*
 * Presenter for the play and life-service category page. getData requests the play index for a
 * type and parent category. On success it fills the passed banner view with the model's banners
 * through a new AdAdapter, then hands the whole model to the view to build its category pages. The
 * refresh view is completed in onFinish, not in the success handler.
 */
package com.evvevia.bneco.app.tour;

import android.os.Bundle;

import com.evvevia.bneco.adapter.AdAdapter;
import com.evvevia.bneco.base.BasePresenter;
import com.evvevia.bneco.net.api.PlayAPI;
import com.evvevia.bneco.net.model.TourListModel;
import com.evvevia.mandroidlib.widget.bannerview.MBannerView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewAble;
import com.evvevia.mhttplib.MHttpResponseImpl;

/**
 * 玩乐页的 presenter：轮播和分类（每个分类一页，页里的商家由各页自己取）
 */
public class TourImpl extends BasePresenter<TourView> {

    private PlayAPI playAPI;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        playAPI = new PlayAPI(getMContext());
    }

    /**
     * 取第一页：轮播交给 bannerView，分类交给页面建每一页；结束时收起刷新
     *
     * @param type    1 玩乐，2 生活服务
     * @param keyword 玩乐接口不按关键字筛选，不发送
     */
    public void getData(int type, String categoryPid, String keyword, MBannerView bannerView, MRefreshViewAble refreshView) {
        // The page argument is fixed at 1, so every call, including a pull-to-refresh, reloads the
        // banner and category list from the first page.
        playAPI.playIndex(type, categoryPid, null, 1, new MHttpResponseImpl<TourListModel>() {
            @Override
            public void onSuccessResult(int statusCode, TourListModel model) {
                bannerView.setData(model.getBanner(), new AdAdapter());
                getView().setViewPagerData(model);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                refreshView.refreshComplete();
            }
        });
    }
}
