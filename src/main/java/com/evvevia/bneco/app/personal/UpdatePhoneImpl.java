/*
 * Runs the change of the bound phone. The steps are: sendVerifyCode for the old number, then
 * checkVerifyCode switches the view to the new-number step, sendVerifyCode runs again for the new
 * number, and updatePhone binds it and returns it. countDown, canSendVerifyCode and
 * cancelCountDownTimer share the timer and the isCountDown flag. onDestroy cancels the timer so
 * its callbacks stop once the page is gone.
 */
package com.evvevia.bneco.app.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Button;

import com.evvevia.bneco.base.BasePresenter;
import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.StatusModel;
import com.evvevia.bneco.net.model.VerifyCodeModel;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MStringUtil;
import com.evvevia.mutils.MToast;
import com.evvevia.mutils.MVerifyUtil;

/**
 * 修改绑定手机：先用验证码验证原手机号，再用新手机号的验证码绑定新手机号
 */
public class UpdatePhoneImpl extends BasePresenter<UpdatePhoneView> {

    /**
     * 验证码用途：修改绑定手机
     */
    private static final int VERIFY_CODE_TYPE_UPDATE_PHONE = 4;
    /**
     * 60 000 ms, counted down in one-second ticks.
     */
    private static final long COUNT_DOWN_MILLIS = 60 * 1000;

    private UserAPI userAPI;
    private CountDownTimer countDownTimer;
    /**
     * True while a countdown runs; canSendVerifyCode reads it to keep the button disabled even
     * when the number is valid.
     */
    private boolean isCountDown = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userAPI = new UserAPI(getMContext());
    }

    @Override
    public void onDestroy() {
        // Stops the timer so its ticks do not reach getView after the page is destroyed.
        cancelCountDownTimer();
        super.onDestroy();
    }

    /**
     * 发送验证码；成功后按钮倒计时 60 秒，期间不能再点
     */
    public void sendVerifyCode(final Button btnSendCode, String phone) {
        userAPI.getVerifyCode(phone, VERIFY_CODE_TYPE_UPDATE_PHONE, new MHttpResponseImpl<VerifyCodeModel>() {
            @Override
            public void onSuccessResult(int statusCode, VerifyCodeModel model) {
                MToast.show(getMContext(), "验证码已发送");
                // The countdown starts only after the server confirms the code was sent, so a
                // failed request leaves the button usable.
                countDown(btnSendCode);
            }
        });
    }

    /**
     * 验证原手机号的验证码，通过后换成填写新手机号
     */
    public void checkVerifyCode(String phone, String code) {
        userAPI.checkVerifyCode(phone, code, new MHttpResponseImpl<StatusModel>() {
            @Override
            public void onSuccessResult(int statusCode, StatusModel model) {
                // The view changes step only after the old number's code is accepted.
                getView().showNewPhoneView();
            }
        });
    }

    /**
     * 绑定新手机号，成功后以 callback 带回新手机号并关闭页面
     */
    public void updatePhone(final String phone, String code) {
        userAPI.updatePhone(phone, code, new MHttpResponseImpl<StatusModel>() {
            @Override
            public void onSuccessResult(int statusCode, StatusModel model) {
                Intent intent = new Intent();
                intent.putExtra("callback", phone);
                ((Activity) getMContext()).setResult(Activity.RESULT_OK, intent);
                ((Activity) getMContext()).finish();
            }
        });
    }

    /**
     * 手机号有效且不在倒计时中才能发送验证码
     */
    public void canSendVerifyCode(String phone, Button btnSendCode) {
        // For example, a valid number during a countdown still gives false, and so does an invalid
        // number when no countdown is running.
        btnSendCode.setEnabled(!isCountDown && MVerifyUtil.isMobile(phone));
    }

    /**
     * 手机号有效且填了验证码才能确定
     */
    public void checkValidMobileAndCode(String phone, String code) {
        // Both a valid number and a non-empty code are needed; either one missing disables
        // confirm.
        getView().isEnableConfirm(MVerifyUtil.isMobile(phone) && !MStringUtil.isEmpty(code));
    }

    /**
     * 停止倒计时（按钮的文字由页面重设）
     */
    public void cancelCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Cleared even when no timer exists, so the send button can be enabled again.
        isCountDown = false;
    }

    private void countDown(final Button btnSendCode) {
        // Cancels any earlier timer first, so two timers never update the same button.
        cancelCountDownTimer();
        isCountDown = true;
        btnSendCode.setEnabled(false);
        countDownTimer = new CountDownTimer(COUNT_DOWN_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59 800 ms left shows 59; the text goes on the
                // view's button and not on the parameter.
                getView().getSendVerifyCodeButton().setText("重新发送" + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                // Cleared before the button is re-enabled, so canSendVerifyCode no longer blocks
                // it.
                isCountDown = false;
                Button button = getView().getSendVerifyCodeButton();
                button.setText("发送验证码");
                button.setEnabled(true);
            }
        };
        countDownTimer.start();
    }
}
