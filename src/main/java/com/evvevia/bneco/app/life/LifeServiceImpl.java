/*
 * Loads the life-services merchant list page by page. gTurnPage supplies the next page number,
 * receives each response and is told when the request ends. Only the first page's response also
 * refreshes the banner, the category menu and the home-service adapters passed in by the caller.
 */
package com.evvevia.bneco.app.life;

import android.os.Bundle;

import com.evvevia.bneco.adapter.AdAdapter;
import com.evvevia.bneco.adapter.HomeServiceAdapter;
import com.evvevia.bneco.adapter.MallMenuAdapter;
import com.evvevia.bneco.base.BasePresenter;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.net.api.PlayAPI;
import com.evvevia.bneco.net.model.TourListModel;
import com.evvevia.mandroidlib.widget.bannerview.MBannerView;
import com.evvevia.mhttplib.MHttpResponseImpl;

/**
 * 生活服务的 presenter：商家列表（第一页时同时更新轮播、分类菜单和到家服务）
 */
public class LifeServiceImpl extends BasePresenter<LifeServiceView> {

    private PlayAPI playAPI;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        playAPI = new PlayAPI(getMContext());
    }

    /**
     * 刷新时取第一页，否则取下一页
     *
     * @param keyword 商家名称、地址或分类的关键字，空为全部
     */
    public void getIndex(String keyword, GTurnPage gTurnPage, MBannerView bannerView, MallMenuAdapter mallMenuAdapter,
                         HomeServiceAdapter homeServiceAdapter) {
        // The page is captured before the request, so the callback compares against the page it
        // asked for even if gTurnPage moves on meanwhile.
        final int page = gTurnPage.getNextPage();
        playAPI.lifeIndex(keyword, page, new MHttpResponseImpl<TourListModel>() {
            @Override
            public void onSuccessResult(int statusCode, TourListModel model) {
                // Every response, first page or not, is handed to gTurnPage before the page-one
                // extras are updated.
                gTurnPage.setObject(model);
                // Banner, categories and services come with every response, but are applied only
                // on page 1 so loading more pages does not reset them.
                if (page == 1) {
                    bannerView.setData(model.getBanner(), new AdAdapter());
                    mallMenuAdapter.addItem(model.getCategory(), true);
                    homeServiceAdapter.addItem(model.getService(), true);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ending the load in onFinish rather than in onSuccessResult ties it to that
                // callback instead of to a parsed response.
                gTurnPage.loadListViewDataFinish();
            }
        });
    }
}
