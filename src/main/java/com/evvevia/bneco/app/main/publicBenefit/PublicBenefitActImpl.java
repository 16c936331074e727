/*
 * Presenter for the public-benefit list: getData reads the same-city filter from a TextView's tag,
 * requests the page GTurnPage says is next, and hands the reply back to GTurnPage. Whenever the
 * reply carries banners, it also replaces the banner content. HelpAPI is created on the first
 * call, since this presenter does not override onCreate.
 */
package com.evvevia.bneco.app.main.publicBenefit;

import android.widget.TextView;

import com.evvevia.bneco.adapter.AdAdapter;
import com.evvevia.bneco.base.BasePresenter;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.net.api.HelpAPI;
import com.evvevia.bneco.net.model.HelpIndexModel;
import com.evvevia.mandroidlib.widget.bannerview.MBannerView;
import com.evvevia.mhttplib.MHttpResponseImpl;

/**
 * 公益：按类型和同城筛选取公益列表（分页），第一页的轮播放进 banner
 */
public class PublicBenefitActImpl extends BasePresenter<PublicBenefitActView> {

    private HelpAPI helpAPI;

    /**
     * @param type       项目状态，-1 为全部
     * @param tvSameCity 它的 tag 是同城的城市 id（空或 null 为不限）
     * @param gTurnPage  决定请求哪一页，并接收结果
     */
    public void getData(int type, final MBannerView mBannerView, TextView tvSameCity, final GTurnPage gTurnPage) {
        if (helpAPI == null) {
            helpAPI = new HelpAPI(getMContext());
        }
        // A null tag becomes "" and any other tag its String.valueOf; for example, an Integer tag
        // 21 becomes "21".
        String cityId = tvSameCity.getTag() == null ? "" : String.valueOf(tvSameCity.getTag());
        helpAPI.getHelpIndex(type, cityId, gTurnPage.getNextPage(), new MHttpResponseImpl<HelpIndexModel>() {
            @Override
            public void onSuccessResult(int statusCode, HelpIndexModel model) {
                gTurnPage.setObject(model);
                // A null or empty banner list leaves the current banner as it was rather than
                // clearing it.
                if (model.getBanner() != null && !model.getBanner().isEmpty()) {
                    mBannerView.setData(model.getBanner(), new AdAdapter());
                    // 只有一张时不自动轮播
                    if (model.getBanner().size() > 1) {
                        // Play state is set after every setData, so it follows the size of the
                        // latest list.
                        mBannerView.onResume();
                    } else {
                        mBannerView.onPause();
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ending GTurnPage's load in onFinish keeps it from depending on a successful
                // reply.
                gTurnPage.loadListViewDataFinish();
            }
        });
    }
}
