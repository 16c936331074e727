/*
 * Fragment presenter for the discovery tab: getData makes one HelpAPI request and splits the reply
 * across three adapters the page owns, the recommended shops plus the new and the hot benefit
 * lists. HelpAPI is created in onActivityCreated, so getData must run after it.
 */
package com.evvevia.bneco.app.main.find;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.evvevia.bneco.adapter.FindRecommendShopAdapter;
import com.evvevia.bneco.adapter.PublicBenefitAdapter;
import com.evvevia.bneco.base.BaseFrgmtPresenter;
import com.evvevia.bneco.net.api.HelpAPI;
import com.evvevia.bneco.net.model.FindIndexModel;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewAble;
import com.evvevia.mhttplib.MHttpResponseImpl;

/**
 * 发现的 presenter：推荐商家、最新和最热的公益项目
 */
public class FindImpl extends BaseFrgmtPresenter<FindView> {

    private HelpAPI helpAPI;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        helpAPI = new HelpAPI(getMContext());
    }

    /**
     * 取发现页数据填进三个列表（替换原有的），结束时收起刷新
     */
    public void getData(MRefreshViewAble refreshView, FindRecommendShopAdapter adapter,
                        PublicBenefitAdapter newAdapter, PublicBenefitAdapter hotAdapter) {
        helpAPI.getFindIndex(new MHttpResponseImpl<FindIndexModel>() {
            @Override
            public void onSuccessResult(int statusCode, FindIndexModel model) {
                // Each adapter gets its own slice of the same model and is filled with the same
                // true flag.
                adapter.addItem(model.getRecommend_shop(), true);
                newAdapter.addItem(model.getNew_help(), true);
                hotAdapter.addItem(model.getHot_help(), true);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Placed in onFinish rather than onSuccessResult, so collapsing the refresh does
                // not depend on a successful reply.
                refreshView.refreshComplete();
            }
        });
    }
}
