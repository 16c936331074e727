/*
 * Screen that serves both registration and password recovery, chosen by the PARAMS_INT_TYPE intent
 * extra through isFindPwd. The send-code button checks the phone format locally, requests a code
 * of type VERIFY_CODE_TYPE_REGISTER and starts a 60-second countdown on itself. The main button
 * either calls findPwd and closes with a toast, or registers, stores the returned user, opens the
 * add-info screen and finishes with RESULT_OK. ButterKnife binds the views in onCreateM, and
 * onDestroy cancels a running countdown.
 */
package com.evvevia.bneco.app.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.data.user.MUserData;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.StatusModel;
import com.evvevia.bneco.net.model.UserModel;
import com.evvevia.bneco.net.model.VerifyCodeModel;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MToast;
import com.evvevia.mutils.MVerifyUtil;

/**
 * 注册页：手机号、短信验证码、密码。注册成功后保存登录用户，进入补充资料页，
 * 并返回 RESULT_OK（登录页随之关闭）。
 */
public class RegisterActivity extends BaseActivity {

    /**
     * Intent extra key; an absent extra reads as TYPE_REGISTER, so only an explicit TYPE_FIND_PWD
     * switches the screen into recovery mode.
     */
    public static final String PARAMS_INT_TYPE = "params_int_type";
    public static final int TYPE_REGISTER = 0;
    /** 找回密码：同样的手机号、验证码、密码，保存为新密码 */
    public static final int TYPE_FIND_PWD = 1;

    /**
     * 验证码用途：注册
     */
    private static final int VERIFY_CODE_TYPE_REGISTER = 1;

    @BindView(R.id.edtPhone)
    EditText edtPhone;
    @BindView(R.id.edtCode)
    EditText edtCode;
    @BindView(R.id.btnSendCode)
    Button btnSendCode;
    @BindView(R.id.edtPwd)
    EditText edtPwd;
    @BindView(R.id.btnRegister)
    Button btnRegister;

    private UserAPI userAPI;
    private CountDownTimer countDownTimer;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        setHeaderViewLoginStyle();
        // The register title is set first and overwritten in recovery mode, so the header and
        // button text end up matching the mode.
        setHeaderTitle("注册");
        userAPI = new UserAPI(getMContext());
        if (isFindPwd()) {
            setHeaderTitle("找回密码");
            btnRegister.setText("确定");
        }
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null)
            countDownTimer.cancel();
        super.onDestroy();
    }

    @OnClick({R.id.btnSendCode, R.id.btnRegister})
    public void onViewClicked(View view) {
        // Clicks that isMultiClick flags are dropped before any request is made.
        if (isMultiClick())
            return;
        switch (view.getId()) {
            case R.id.btnSendCode:
                getVerifyCode();
                break;
            case R.id.btnRegister:
                register();
                break;
        }
    }

    private void getVerifyCode() {
        String phone = edtPhone.getText().toString().trim();
        // Only the phone format is checked here; an invalid number shows a toast, sends nothing
        // and never starts the countdown.
        if (!MVerifyUtil.isMobile(phone)) {
            MToast.show(getMContext(), "请输入正确的手机号");
            return;
        }
        userAPI.getVerifyCode(phone, VERIFY_CODE_TYPE_REGISTER, new MHttpResponseImpl<VerifyCodeModel>() {
            @Override
            public void onSuccessResult(int statusCode, VerifyCodeModel model) {
                MToast.show(getMContext(), "验证码已发送");
                countDown();
            }
        });
    }

    /**
     * 60 秒内不能再次发送
     */
    private void countDown() {
        // Disabling the button for the whole 60 seconds is what blocks a second send; onFinish
        // re-enables it and restores its label.
        btnSendCode.setEnabled(false);
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btnSendCode.setText("重新发送" + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                btnSendCode.setEnabled(true);
                btnSendCode.setText("发送验证码");
            }
        };
        countDownTimer.start();
    }

    private void register() {
        String phone = edtPhone.getText().toString().trim();
        String code = edtCode.getText().toString().trim();
        // Unlike phone and code, the password is not trimmed, so leading or trailing spaces stay
        // part of it.
        String pwd = edtPwd.getText().toString();
        // 空的手机号、验证码、密码由服务器回复错误消息
        if (isFindPwd()) {
            userAPI.findPwd(phone, code, pwd, new MHttpResponseImpl<StatusModel>() {
                @Override
                public void onSuccessResult(int statusCode, StatusModel model) {
                    MToast.show(getMContext(), "密码已重置");
                    finish();
                }
            });
            // Returning here keeps recovery mode from also falling through to the register
            // request.
            return;
        }
        userAPI.register(phone, code, pwd, new MHttpResponseImpl<UserModel>() {
            @Override
            public void onSuccessResult(int statusCode, UserModel userModel) {
                // The new user is saved before the add-info screen opens, and RESULT_OK is set
                // before finish so the caller receives it.
                MUserData.save(getMContext(), userModel);
                new Navigator(getMContext()).toAddInfo();
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    private boolean isFindPwd() {
        // Any value other than TYPE_FIND_PWD, including an absent extra, counts as registration.
        return getIntent().getIntExtra(PARAMS_INT_TYPE, TYPE_REGISTER) == TYPE_FIND_PWD;
    }
}
