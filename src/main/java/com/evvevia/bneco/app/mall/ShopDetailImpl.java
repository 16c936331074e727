/*
 * Runs the shop detail page. onCreate reads the seller id from the launching intent, creates the
 * two API clients and loads the shop info, which it passes to ShopDetailView. collect switches the
 * shop's favourite state. It treats the button's selected flag as the current state and changes
 * the button only after the server confirms.
 */
package com.evvevia.bneco.app.mall;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BasePresenter;
import com.evvevia.bneco.net.api.HomeAPI;
import com.evvevia.bneco.net.api.OtherAPI;
import com.evvevia.bneco.net.model.CollectModel;
import com.evvevia.bneco.net.model.SellerInfoModel;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MToast;

/**
 * 店铺详情：打开时取店铺信息（id 在页面的 PARAMS_SELLER_ID），收藏和取消收藏店铺
 */
public class ShopDetailImpl extends BasePresenter<ShopDetailView> {

    /**
     * 收藏类型：店铺
     */
    private static final int COLLECT_TYPE_SHOP = 2;

    private HomeAPI homeAPI;
    private OtherAPI otherAPI;
    /**
     * Read once in onCreate and used by every request in this presenter.
     */
    private String sellerId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        homeAPI = new HomeAPI(getMContext());
        otherAPI = new OtherAPI(getMContext());
        // Casts the context to Activity, so this presenter has to be attached to an activity.
        sellerId = ((Activity) getMContext()).getIntent().getStringExtra(ShopDetailActivity.PARAMS_SELLER_ID);
        getShopInfo();
    }

    public void getShopInfo() {
        homeAPI.getShopInfo(sellerId, new MHttpResponseImpl<SellerInfoModel>() {
            @Override
            public void onSuccessResult(int statusCode, SellerInfoModel model) {
                getView().setShopDetailData(model);
            }
        });
    }

    /**
     * 收藏或取消收藏：当前状态是按钮的选中状态，成功后按钮的文字、背景和选中状态换成新的状态
     */
    public void collect(final TextView tvCollect) {
        // The requested state is the inverse of the current one: a selected button (already
        // favourited) sends isCollect false, which removes the favourite.
        final boolean isCollect = !tvCollect.isSelected();
        otherAPI.collect(sellerId, COLLECT_TYPE_SHOP, isCollect, new MHttpResponseImpl<CollectModel>() {
            @Override
            public void onSuccessResult(int statusCode, CollectModel model) {
                if (isCollect) {
                    tvCollect.setText("取消收藏");
                    tvCollect.setBackgroundResource(R.drawable.shape_corner_2_bg_e6e6e6);
                } else {
                    tvCollect.setText("收藏店铺");
                    tvCollect.setBackgroundResource(R.drawable.shape_corner_2_bg_theme);
                }
                // The selected flag changes only here, on success, so a failed request leaves the
                // button as it was and the next tap asks for the same change again.
                tvCollect.setSelected(isCollect);
                MToast.show(getMContext(), isCollect ? "收藏成功" : "已取消收藏");
            }
        });
    }
}
