/*
 * Insurance options for the order screen; PriceChoiceAdapter supplies every behaviour, and this
 * class only sets item_insurance as the row layout.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.MakeOrderModel;

/**
 * 保险（单选，再点一次取消）
 */
public class InsuranceAdapter extends PriceChoiceAdapter<MakeOrderModel.SafeTypeBean> {

    public InsuranceAdapter(Context context) {
        super(context, R.layout.item_insurance);
    }
}
