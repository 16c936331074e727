/*
 * Presenter for a product page: onCreate builds the two APIs, reads the goods id from the activity
 * intent and loads the detail at once, and onResume refreshes the cart-count badge each time the
 * page comes back. collect flips the favourite state based on the tag passed in and writes the new
 * state back to the TextView only after the server confirms.
 */
package com.evvevia.bneco.app.mall;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.evvevia.bneco.base.BasePresenter;
import com.evvevia.bneco.net.api.HomeAPI;
import com.evvevia.bneco.net.api.OtherAPI;
import com.evvevia.bneco.net.model.CartAmountModel;
import com.evvevia.bneco.net.model.CollectModel;
import com.evvevia.bneco.net.model.GoodsDetailModel;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MToast;

/**
 * 商品详情：打开时取商品（id 在页面的 PARAMS_INT_GOODS_ID），回到页面时更新购物车数量，收藏和取消收藏
 */
public class GoodsDetailImpl extends BasePresenter<GoodsDetailView> {

    /**
     * 收藏类型：商品
     */
    private static final int COLLECT_TYPE_GOODS = 1;

    private HomeAPI homeAPI;
    private OtherAPI otherAPI;
    private int goodsId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        homeAPI = new HomeAPI(getMContext());
        otherAPI = new OtherAPI(getMContext());
        // An absent extra gives id 0, which is still requested.
        goodsId = ((Activity) getMContext()).getIntent().getIntExtra(GoodsDetailActivity.PARAMS_INT_GOODS_ID, 0);
        getGoodsDetail();
    }

    @Override
    public void onResume() {
        // Running on every resume lets the badge reflect cart changes made while the page was in
        // the background.
        getCartAmount();
    }

    public void getGoodsDetail() {
        homeAPI.getGoodsDetail(goodsId, new MHttpResponseImpl<GoodsDetailModel>() {
            @Override
            public void onSuccessResult(int statusCode, GoodsDetailModel model) {
                getView().setGoodsData(model);
            }
        });
    }

    /**
     * 整个购物车的商品数量显示在角标上
     */
    public void getCartAmount() {
        homeAPI.getCartAmount(null, new MHttpResponseImpl<CartAmountModel>() {
            @Override
            public void onSuccessResult(int statusCode, CartAmountModel model) {
                getView().getBadgeView().setBadgeNumber(model.getData());
            }
        });
    }

    /**
     * 收藏或取消收藏：成功后按钮的选中状态和 tag（"1" 已收藏，"0" 未收藏）换成新的状态
     *
     * @param tag 当前状态，"1" 为已收藏
     */
    public void collect(final TextView tvCollect, Object tag) {
        // Any tag other than "1", including null, counts as not collected, so the call collects;
        // for example, tag "1" gives isCollect false and a removal request.
        final boolean isCollect = !"1".equals(tag);
        // The int id is sent as a string, with COLLECT_TYPE_GOODS marking it as a product.
        otherAPI.collect(String.valueOf(goodsId), COLLECT_TYPE_GOODS, isCollect, new MHttpResponseImpl<CollectModel>() {
            @Override
            public void onSuccessResult(int statusCode, CollectModel model) {
                // The view changes only on success, so after a failed request the button keeps its
                // state and tag, and the next tap retries the same action.
                tvCollect.setSelected(isCollect);
                tvCollect.setTag(isCollect ? "1" : "0");
                MToast.show(getMContext(), isCollect ? "收藏成功" : "已取消收藏");
            }
        });
    }
}
