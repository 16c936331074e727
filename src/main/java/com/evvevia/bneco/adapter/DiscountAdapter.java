/*
 * Coupon choices for the order screen; every behaviour comes from PriceChoiceAdapter, and this
 * class only fixes item_discount as the row layout.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.MakeOrderModel;

/**
 * 优惠方式（单选，再点一次取消）
 */
public class DiscountAdapter extends PriceChoiceAdapter<MakeOrderModel.CouponListBean> {

    public DiscountAdapter(Context context) {
        super(context, R.layout.item_discount);
    }
}
