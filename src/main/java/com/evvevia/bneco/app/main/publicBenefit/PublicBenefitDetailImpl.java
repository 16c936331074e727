/*
 * Presenter for one public-benefit project: onCreate builds HelpAPI and reads the project id from
 * the hosting activity's intent, and both getData and give reuse that id. getData fetches the
 * detail with a timeline order taken from a TextView's selected state. give donates the entered
 * amount and, on success, triggers the refresh view's autoRefresh so the page reloads.
 */
package com.evvevia.bneco.app.main.publicBenefit;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.evvevia.bneco.base.BasePresenter;
import com.evvevia.bneco.net.api.HelpAPI;
import com.evvevia.bneco.net.model.HelpDetailModel;
import com.evvevia.bneco.net.model.StatusModel;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewAble;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MToast;

/**
 * 公益详情：取详情交给页面显示，捐赠才惟分值。项目 id 是页面 intent 的 PARAMS_ID。
 */
public class PublicBenefitDetailImpl extends BasePresenter<PublicBenefitDetailView> {

    private HelpAPI helpAPI;
    private String id;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helpAPI = new HelpAPI(getMContext());
        // The cast requires the context to be an Activity; an absent extra leaves id null.
        id = ((Activity) getMContext()).getIntent().getStringExtra(PublicBenefitDetailActivity.PARAMS_ID);
    }

    /**
     * 请求结束（成功或失败）时收起刷新
     *
     * @param tvSortPositive 选中时进度时间轴正序，否则倒序
     */
    public void getData(final MRefreshViewAble refreshView, TextView tvSortPositive) {
        // Selected maps to sort 1 and anything else to 2; the state is read at call time, so
        // toggling the TextView before a refresh changes the order.
        int sort = tvSortPositive.isSelected() ? 1 : 2;
        helpAPI.getHelpDetail(id, sort, new MHttpResponseImpl<HelpDetailModel>() {
            @Override
            public void onSuccessResult(int statusCode, HelpDetailModel model) {
                getView().setData(model);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                refreshView.refreshComplete();
            }
        });
    }

    /**
     * 捐赠，成功后重新取详情
     *
     * @param amount 输入的分值
     */
    public void give(final MRefreshViewAble refreshView, String amount) {
        // The amount is passed on as the raw input string, with no parsing or range check here.
        helpAPI.give(id, amount, new MHttpResponseImpl<StatusModel>() {
            @Override
            public void onSuccessResult(int statusCode, StatusModel statusModel) {
                MToast.show(getMContext(), "捐赠成功");
                // The reload goes through the refresh view rather than a direct getData call.
                refreshView.autoRefresh();
            }
        });
    }
}
