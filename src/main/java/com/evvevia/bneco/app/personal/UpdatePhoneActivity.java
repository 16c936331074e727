/*
 * Runs a two-step phone change: the user first verifies the current number with a code, then
 * enters and binds a new number. The send-code and confirm buttons delegate to the presenter.
 * Confirm calls checkVerifyCode while isSetNewPhone is false and updatePhone once it is true. The
 * UpdatePhoneView callback showNewPhoneView flips that flag, cancels the countdown and clears both
 * fields for the second step. One shared text listener on both fields asks the presenter after
 * every edit whether a code may be sent and whether the inputs are valid; isEnableConfirm sets the
 * confirm button's state.
 */
package com.evvevia.bneco.app.personal;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.editText.MEditText;
import com.xw.repo.xedittext.XEditText;

public class UpdatePhoneActivity extends BaseActivity<UpdatePhoneImpl> implements UpdatePhoneView {

    /**
     * Extra holding the current number, which prefills the mobile field for the verification step.
     */
    public static final String PARAMS_OPTION_STRING_PHONE = "params_option_string_phone";


    @BindView(R.id.mobileView)
    ConstraintLayout mobileView;
    @BindView(R.id.edtMobile)
    MEditText edtMobile;
    @BindView(R.id.btnSendCode)
    Button btnSendCode;
    @BindView(R.id.edtVerifyCode)
    MEditText edtVerifyCode;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    @BindView(R.id.line)
    View line;


    //data
    private boolean isSetNewPhone = false;


    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_phone;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        setHeaderTitle("修改绑定手机");

        // The listener is attached before the phone is prefilled.
        setTextChangeMobileView();

        String phone = getIntent().getStringExtra(PARAMS_OPTION_STRING_PHONE);
        edtMobile.setText(phone);
    }


    @OnClick({R.id.btnConfirm, R.id.btnSendCode})
    public void onClick(View view) {
        // Repeated taps reported by isMultiClick are ignored for both buttons.
        if (isMultiClick()) {
            return;
        }
        String phone = edtMobile.getText().toString();
        String vertifyCode = edtVerifyCode.getText().toString();
        switch (view.getId()) {
            case R.id.btnSendCode:
                // The button itself is passed along with the number, untrimmed as typed.
                getPresenter().sendVerifyCode(btnSendCode, phone);
                break;
            case R.id.btnConfirm: {
                // The same confirm button means "verify old number" first and "bind new number"
                // after showNewPhoneView has run.
                if (isSetNewPhone) {
                    getPresenter().updatePhone(phone, vertifyCode);
                } else {
                    getPresenter().checkVerifyCode(phone, vertifyCode);
                }
            }
            break;
        }
    }

    @Override
    public void isEnableConfirm(boolean isEnable) {
        btnConfirm.setEnabled(isEnable);
    }

    @Override
    public void showNewPhoneView() {
        // Set first so that the next confirm tap goes to updatePhone instead of checkVerifyCode.
        isSetNewPhone = true;
        getPresenter().cancelCountDownTimer();
        isEnableConfirm(false);
        // Both fields are emptied so the new number and a fresh code must be entered.
        edtMobile.setText("");
        edtVerifyCode.setText("");
        btnConfirm.setText("绑定");
        // The send button label is reset by hand because its countdown was just cancelled.
        btnSendCode.setText("发送验证码");
    }

    @Override
    public Button getSendVerifyCodeButton() {
        return btnSendCode;
    }


    /******************
     * other
     ***********************/

    private void setTextChangeMobileView() {
        XEditText.OnXTextChangeListener onXTextChangeListener = new XEditText.OnXTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = edtMobile.getText().toString();
                // Both checks run on an edit of either field. The mobile text is re-read from its
                // field because the listener is shared, so s may belong to the code field.
                getPresenter().canSendVerifyCode(phone, btnSendCode);
                getPresenter().checkValidMobileAndCode(phone, edtVerifyCode.getText().toString());
            }
        };
        edtMobile.setOnXTextChangeListener(onXTextChangeListener);
        edtVerifyCode.setOnXTextChangeListener(onXTextChangeListener);
    }

}
