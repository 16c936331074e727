// Stand-in for the maker's payment library (com.mrmo.mpaylib, WeChat Pay SDK): no payment service
// can be reached here; the answer comes from MPayBridge (unpaid unless a test says otherwise).
package com.mrmo.mpaylib;

import android.content.Context;

import com.mrmo.mpaylib.model.MPayWeChatModel;

/**
 * 微信支付（替身，不调起微信）
 */
public class MPayWeChat implements MPayAble {

    private Context context;

    public MPayWeChat(Context context) {
        this.context = context;
    }

    @Override
    public void pay(Object payParam, MPayListener listener) {
        MPayBridge.answer("wechat", "prepay_id=" + ((MPayWeChatModel) payParam).getPrepayId(), listener);
    }
}
