// Stand-in for the maker's payment library (com.mrmo.mpaylib, Alipay SDK): no payment service can
// be reached here; the answer comes from MPayBridge (unpaid unless a test says otherwise).
package com.mrmo.mpaylib;

import android.content.Context;

import com.mrmo.mpaylib.model.MPayAliModel;

/**
 * 支付宝支付（替身，不调起支付宝）
 */
public class MPayAli implements MPayAble {

    private Context context;

    public MPayAli(Context context) {
        this.context = context;
    }

    @Override
    public void pay(Object payParam, MPayListener listener) {
        MPayBridge.answer("alipay", ((MPayAliModel) payParam).getPayInfo(), listener);
    }
}
