/*
 * Changes the password from the current one, a new one and a confirmation, sent together to
 * UserAPI.updatePwd. One listener shared by the three fields enables the confirm button only when
 * none of them is empty. The tap handler skips repeated taps and starts the request. Only the
 * success callback is overridden here: it returns RESULT_OK to the caller and closes the screen.
 */
package com.evvevia.bneco.app.personal;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.StatusModel;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.editText.MEditText;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MStringUtil;
import com.xw.repo.xedittext.XEditText;

public class UpdatePwdActivity extends BaseActivity {

    @BindView(R.id.edtPwdOrigin)
    MEditText edtPwdOrigin;
    @BindView(R.id.edtPwd)
    MEditText edtPwd;
    @BindView(R.id.edtPwdConfirm)
    MEditText edtPwdConfirm;
    @BindView(R.id.pwdView)
    LinearLayout pwdView;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;


    //api
    private UserAPI userAPI;


    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_pwd;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        setHeaderTitle("修改密码");
        setTextChangePwdView();
        // The API object is created at the end of onCreateM; confirm taps can only arrive after it
        // returns.
        userAPI = new UserAPI(getMContext());
    }


    @OnClick(R.id.btnConfirm)
    public void onClick(View view) {
        if (isMultiClick()) {
            return;
        }
        updatePwd();
    }

    /**********************
     * net request
     ***************************/

    private void updatePwd() {
        // All three texts are passed as typed; no local check compares the new password with its
        // confirmation.
        String originPwd = edtPwdOrigin.getText().toString();
        String pwd = edtPwd.getText().toString();
        String confirmPwd = edtPwdConfirm.getText().toString();
        userAPI.updatePwd(originPwd, pwd, confirmPwd, new MHttpResponseImpl<StatusModel>() {
            // The result is set before finish so the caller receives RESULT_OK.
            @Override
            public void onSuccessResult(int statusCode, StatusModel model) {
                ((Activity) getMContext()).setResult(Activity.RESULT_OK);
                ((Activity) getMContext()).finish();
            }
        });
    }

    /***********************
     * other
     *******************************/

    private void setTextChangePwdView() {
        XEditText.OnXTextChangeListener onXTextChangeListener = new XEditText.OnXTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String originPwd = edtPwdOrigin.getText().toString();
                String pwd = edtPwd.getText().toString();
                String confirmPwd = edtPwdConfirm.getText().toString();
                // Enabled only when every field has text, as judged by MStringUtil.isEmpty; for
                // example, filling the current and new passwords but leaving confirmation empty
                // keeps the button disabled.
                boolean isEnable = !(MStringUtil.isEmpty(originPwd) || MStringUtil.isEmpty(pwd) || MStringUtil.isEmpty(confirmPwd));
                btnConfirm.setEnabled(isEnable);
            }
        };
        // The same listener instance is attached to all three fields, so editing any one
        // re-evaluates all three.
        edtPwdOrigin.setOnXTextChangeListener(onXTextChangeListener);
        edtPwd.setOnXTextChangeListener(onXTextChangeListener);
        edtPwdConfirm.setOnXTextChangeListener(onXTextChangeListener);
    }
}
