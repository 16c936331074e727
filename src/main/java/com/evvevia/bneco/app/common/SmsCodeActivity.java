/*
 * Runs an SMS check in which the user types a mobile number, requests a code, and submits it for
 * verification, in one of two modes chosen by an int extra. Text watchers enable the send button
 * only for a valid number while no countdown is running, and enable the confirm button only for a
 * non-empty code. A successful send starts a 60-second countdown that sets isSendVerifyCode, which
 * canSendVerifyCode reads. Confirming posts number, code and a recovery flag through moneyAPI, and
 * on success finishes with RESULT_OK, opening pay-password setup first in recovery mode. Both API
 * objects are created in onCreateM, so the click handlers rely on it having run.
 */
package com.evvevia.bneco.app.common;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.app.wallet.SetPayPwdActivity;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.MoneyAPI;
import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.StatusModel;
import com.evvevia.bneco.net.model.VerifyCodeModel;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.common.lnterface.android.MTextWatcher;
import com.evvevia.mandroidlib.widget.editText.MEditText;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mhttplib.utils.MStringUtil;
import com.evvevia.mutils.MVerifyUtil;

public class SmsCodeActivity extends BaseActivity {
    /**
     * Key of the int extra that picks the mode; onCreateM and checkVerifyCode both fall back to
     * TYPE_CHECK_IDENTITY when it is absent.
     */
    public static final String PARAMS_INT_TYPE = "params_int_type";
    public static final int TYPE_CHECK_IDENTITY = 0;//身份验证
    public static final int TYPE_FIND_PAY_PWD = 1;//找回支付密码

    @BindView(R.id.edtMobile)
    MEditText edtMobile;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.edtVerifyCode)
    MEditText edtVerifyCode;
    @BindView(R.id.btnSendCode)
    Button btnSendCode;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    private UserAPI userAPI;
    /**
     * Set when a countdown starts and cleared only in onFinish, so editing the number
     * mid-countdown cannot re-enable the send button.
     */
    private boolean isSendVerifyCode = false;
    private MoneyAPI moneyAPI;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sms_code;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        setHeaderTitle("身份验证");

        // A value matching neither constant leaves the title from the line above and the button
        // text from the layout.
        int type = getIntent().getIntExtra(PARAMS_INT_TYPE, TYPE_CHECK_IDENTITY);
        if (type == TYPE_CHECK_IDENTITY) {
            setHeaderTitle("身份验证");
            btnConfirm.setText("验证并注册");
        } else if (type == TYPE_FIND_PAY_PWD) {
            setHeaderTitle("找回支付密码");
            btnConfirm.setText("下一步");
        }
        // Watchers are attached here, so both buttons keep their layout enabled state until the
        // first edit of each field.
        setTextChangeMobileView();
        moneyAPI = new MoneyAPI(getMContext());
        userAPI = new UserAPI(getMContext());
    }

    private void isEnableConfirm(boolean isEnable) {
        btnConfirm.setEnabled(isEnable);
    }

    private void setTextChangeMobileView() {
        MTextWatcher mTextWatcher = new MTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                String mobile = edtMobile.getText().toString();
                canSendVerifyCode(mobile, btnSendCode);

            }
        };
        MTextWatcher mTextWatcherCode = new MTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                String verifyCode = edtVerifyCode.getText().toString();
                // Only emptiness is tested; no length or format check is made on the code.
                isEnableConfirm(!MStringUtil.isEmpty(verifyCode));
            }
        };
        edtMobile.addTextChangedListener(mTextWatcher);
        edtVerifyCode.addTextChangedListener(mTextWatcherCode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.btnConfirm, R.id.btnSendCode})
    public void onViewClicked(View view) {
        // The guard covers both buttons, so a rapid second tap on either is dropped.
        if (isMultiClick())
            return;//频繁点击
        switch (view.getId()) {
            case R.id.btnConfirm:
                checkVerifyCode();
                break;
            case R.id.btnSendCode:
                getVerifyCode();
                break;
        }
    }

    /**
     * 验证验证码
     */
    private void checkVerifyCode() {
        // Starts true, and every known type overwrites it, so an unrecognised type is sent as a
        // pay-password recovery.
        boolean isFindPayPwd = true;
        int type = getIntent().getIntExtra(PARAMS_INT_TYPE, TYPE_CHECK_IDENTITY);
        if (type == TYPE_CHECK_IDENTITY) {
            isFindPayPwd = false;
        } else if (type == TYPE_FIND_PAY_PWD) {
            isFindPayPwd = true;
        }
        String mobile = edtMobile.getText().toString();
        String verifyCode = edtVerifyCode.getText().toString();


        moneyAPI.checkVerifyCode(mobile, verifyCode, isFindPayPwd, new MHttpResponseImpl<StatusModel>() {
            @Override
            public void onSuccessResult(int statusCode, StatusModel statusModel) {
                // Only recovery moves on to setting a pay password; identity check closes the
                // screen with RESULT_OK. Nothing here handles a failed check.
                if (type == TYPE_FIND_PAY_PWD) {
                    new Navigator(getMContext()).toSetPayPwd(SetPayPwdActivity.TYPE_FIND);
                }
                setResult(RESULT_OK);
                finish();
            }
        });
    }


    private void getVerifyCode() {
        String mobile = edtMobile.getText().toString();
        // The number is sent unvalidated here, relying on canSendVerifyCode having enabled the
        // button. The countdown starts only on success, so a failed request leaves the button as
        // it was and can be retried.
        userAPI.getVerifyCode(mobile, 2, new MHttpResponseImpl<VerifyCodeModel>() {

            @Override
            public void onSuccessResult(int statusCode, VerifyCodeModel model) {
                countDownTimer(btnSendCode);
            }
        });
    }

    /**
     * 倒计时
     */
    private void countDownTimer(Button button) {
        isSendVerifyCode = true;
        // Runs 60000 ms, ticking every 1000 ms; integer division truncates, so 59400 ms left shows
        // "重新发送59".
        CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                button.setText("重新发送" + millisUntilFinished / 1000);
                isSendVerifyCode = true;
            }

            @Override
            public void onFinish() {
                // Re-enables without calling canSendVerifyCode; the number is rechecked only on
                // the next edit of edtMobile.
                button.setEnabled(true);
                button.setText("发送验证码");
                isSendVerifyCode = false;
            }
        };
        // Disabled before start so the button cannot be pressed between start and the first tick.
        button.setEnabled(false);
        isSendVerifyCode = true;
        countDownTimer.start();
    }

    private void canSendVerifyCode(String mobile, Button button) {
        //是否可以发送验证码
        boolean isEnable = true;//手机验证码是否能发送
        // An empty string fails the first test; what counts as a mobile format is decided by
        // MVerifyUtil.isMobile.
        if (MStringUtil.isEmpty(mobile) || !MVerifyUtil.isMobile(mobile)) {//手机号为空或不是手机号格式
            isEnable = false;
        } else if (isSendVerifyCode) {//正在倒计时
            isEnable = false;
        }
        button.setEnabled(isEnable);
    }
}
