package com.evvevia.bneco.app.personal;

import android.widget.Button;

/**
 * 修改绑定手机页
 */
public interface UpdatePhoneView {

    /**
     * 确定（绑定）按钮是否可点
     */
    void isEnableConfirm(boolean isEnable);

    /**
     * 原手机号验证通过：换成填写新手机号
     */
    void showNewPhoneView();

    /**
     * 发送验证码的按钮（倒计时显示在上面）
     */
    Button getSendVerifyCodeButton();
}
