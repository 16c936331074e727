/*
 * Presenter for the login screen: the password, SMS-code and WeChat logins each send their data
 * through UserAPI and, on success, go to loginSuccess, which stores the returned user, opens the
 * main screen and finishes the hosting activity. UserAPI and Navigator are built in onCreate, so
 * every public method must be called after it. sendVerifyCode runs one shared 60-second
 * CountDownTimer on the TextView it is given, and onDestroy cancels that timer.
 */
package com.evvevia.bneco.app.login;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.evvevia.bneco.base.BasePresenter;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.data.user.MUserData;
import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.UserModel;
import com.evvevia.bneco.net.model.VerifyCodeModel;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MToast;

/**
 * 登录：账号密码、短信验证码、微信；登录成功后保存用户，进入首页并关闭登录页。
 * 手机号、密码、验证码为空或不对时由服务器回复错误消息（提示出来）。
 */
public class LoginImpl extends BasePresenter<LoginView> {

    /**
     * 验证码用途：登录
     */
    private static final int VERIFY_CODE_TYPE_LOGIN = 3;
    /**
     * Total countdown length in milliseconds; with the 1000 ms tick below, the label counts down
     * once per second.
     */
    private static final long COUNT_DOWN_MILLIS = 60 * 1000;

    private UserAPI userAPI;
    private Navigator navigator;
    private CountDownTimer countDownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userAPI = new UserAPI(getMContext());
        navigator = new Navigator(getMContext());
    }

    @Override
    public void onDestroy() {
        // Cancelling here stops pending ticks from writing into the code button after the
        // presenter is destroyed.
        if (countDownTimer != null)
            countDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * 账号密码登录
     */
    public void login(String phone, String pwd) {
        userAPI.login(phone, pwd, new MHttpResponseImpl<UserModel>() {
            @Override
            public void onSuccessResult(int statusCode, UserModel model) {
                loginSuccess(model);
            }
        });
    }

    /**
     * 短信验证码登录
     */
    public void loginSmsCode(String phone, String code) {
        userAPI.loginSmsCode(phone, code, new MHttpResponseImpl<UserModel>() {
            @Override
            public void onSuccessResult(int statusCode, UserModel model) {
                loginSuccess(model);
            }
        });
    }

    /**
     * 微信授权后用微信的资料登录
     */
    public void loginWeChat(String name, String uid, String iconUrl) {
        userAPI.loginWeChat(name, uid, iconUrl, new MHttpResponseImpl<UserModel>() {
            @Override
            public void onSuccessResult(int statusCode, UserModel model) {
                loginSuccess(model);
            }
        });
    }

    /**
     * 发送登录验证码；发送成功后 tvCode 倒计时 60 秒，期间不能再点
     */
    public void sendVerifyCode(String phone, TextView tvCode) {
        userAPI.getVerifyCode(phone, VERIFY_CODE_TYPE_LOGIN, new MHttpResponseImpl<VerifyCodeModel>() {
            @Override
            public void onSuccessResult(int statusCode, VerifyCodeModel model) {
                MToast.show(getMContext(), "验证码已发送");
                // The countdown starts only after the server accepts the send, so a failed request
                // leaves the button enabled.
                countDown(tvCode);
            }
        });
    }

    /**
     * 忘记密码
     */
    public void toForgetPwd() {
        navigator.toForgetPwd();
    }

    private void countDown(TextView tvCode) {
        // Only one timer is kept: a second successful send cancels the running count before a
        // fresh 60-second count starts, so two timers never write to the same label.
        if (countDownTimer != null)
            countDownTimer.cancel();
        // The button stays disabled until onFinish re-enables it, so no new code can be requested
        // during the count.
        tvCode.setEnabled(false);
        countDownTimer = new CountDownTimer(COUNT_DOWN_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 42700 ms left shows as 重新发送42.
                tvCode.setText("重新发送" + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                tvCode.setEnabled(true);
                tvCode.setText("获取验证码");
            }
        };
        countDownTimer.start();
    }

    /**
     * The user is saved before the main screen opens; the cast requires getMContext() to be an
     * Activity, and finishing it keeps back navigation from returning to login.
     */
    private void loginSuccess(UserModel model) {
        MUserData.save(getMContext(), model);
        navigator.toMain();
        ((Activity) getMContext()).finish();
    }
}
