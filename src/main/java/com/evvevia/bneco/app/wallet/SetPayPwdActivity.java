/*
 * Screen that chains up to three entry steps (old password, new password, confirmation) by showing
 * exactly one GridPasswordView at a time. Each view's input-finished listener moves to the next
 * step. The old password must pass a server check before the new-password step appears. The new
 * password is held in newPwd until the confirm step compares against it. A match is sent to
 * MoneyAPI, and on success the screen sets RESULT_OK and finishes.
 */
package com.evvevia.bneco.app.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.MoneyAPI;
import com.evvevia.bneco.net.model.StatusModel;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MToast;
import com.jungly.gridpasswordview.GridPasswordView;

/**
 * 设置支付密码：修改时先输入原密码（服务器验证），再输入两次新密码，一致后保存并返回 RESULT_OK。
 */
public class SetPayPwdActivity extends BaseActivity {

    /**
     * Extra keys read in onCreateM; Navigator.toSetPayPwd writes both of them.
     */
    public static final String PARAMS_INT_TYPE = "params_int_type";
    public static final String PARAMS_STRING_OLD_PWD = "params_string_old_pwd";

    /**
     * Values for PARAMS_INT_TYPE. Any value other than TYPE_UPDATE or TYPE_FIND, including an
     * absent extra, gets the set-password title.
     */
    public static final int TYPE_SET = 0;       // 首次设置（已验证身份）
    public static final int TYPE_UPDATE = 1;    // 修改
    public static final int TYPE_FIND = 3;      // 找回（已验证短信验证码）

    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.pwdOldView)
    GridPasswordView pwdOldView;
    @BindView(R.id.pwdNewView)
    GridPasswordView pwdNewView;
    @BindView(R.id.pwdConfirmView)
    GridPasswordView pwdConfirmView;

    private MoneyAPI moneyAPI;
    /**
     * Set when the new-password step completes and read by savePwd; it stays null until then.
     */
    private String newPwd;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_pay_pwd;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        moneyAPI = new MoneyAPI(getMContext());

        // An intent without this extra is treated as TYPE_SET.
        int type = getIntent().getIntExtra(PARAMS_INT_TYPE, TYPE_SET);
        if (type == TYPE_UPDATE)
            setHeaderTitle("修改支付密码");
        else if (type == TYPE_FIND)
            setHeaderTitle("找回支付密码");
        else
            setHeaderTitle("设置支付密码");

        // All three listeners extend OnInputFinishListener, so only a completed entry triggers a
        // step: old leads to a server check, new leads to confirm, and confirm leads to save.
        pwdOldView.setOnPasswordChangedListener(new OnInputFinishListener() {
            @Override
            public void onInputFinish(String psw) {
                checkOldPwd(psw);
            }
        });
        pwdNewView.setOnPasswordChangedListener(new OnInputFinishListener() {
            @Override
            public void onInputFinish(String psw) {
                newPwd = psw;
                showConfirmPwd();
            }
        });
        pwdConfirmView.setOnPasswordChangedListener(new OnInputFinishListener() {
            @Override
            public void onInputFinish(String psw) {
                savePwd(psw);
            }
        });

        // Only TYPE_UPDATE with no old password passed in starts at the old-password step.
        // TYPE_UPDATE with an old password, TYPE_SET and TYPE_FIND all start at the new-password
        // step.
        String oldPwd = getIntent().getStringExtra(PARAMS_STRING_OLD_PWD);
        if (type == TYPE_UPDATE && oldPwd == null)
            showOldPwd();
        else
            showNewPwd();
    }

    /**
     * Each show method sets one of the three views VISIBLE and the other two GONE, and sets the
     * matching tip text.
     */
    private void showOldPwd() {
        tvTips.setText("请输入原支付密码");
        pwdOldView.setVisibility(View.VISIBLE);
        pwdNewView.setVisibility(View.GONE);
        pwdConfirmView.setVisibility(View.GONE);
    }

    private void showNewPwd() {
        tvTips.setText("请输入6位数字支付密码");
        pwdOldView.setVisibility(View.GONE);
        pwdNewView.setVisibility(View.VISIBLE);
        pwdConfirmView.setVisibility(View.GONE);
    }

    private void showConfirmPwd() {
        tvTips.setText("请再次输入支付密码");
        pwdOldView.setVisibility(View.GONE);
        pwdNewView.setVisibility(View.GONE);
        pwdConfirmView.setVisibility(View.VISIBLE);
    }

    /**
     * Only a success result moves on to the new-password step; nothing in this method changes the
     * screen otherwise.
     */
    private void checkOldPwd(String psw) {
        moneyAPI.checkOldPayPwd(psw, new MHttpResponseImpl<StatusModel>() {
            @Override
            public void onSuccessResult(int statusCode, StatusModel statusModel) {
                showNewPwd();
            }
        });
    }

    private void savePwd(String psw) {
        // On a mismatch the confirm view stays visible and newPwd is kept, so the user retries the
        // confirmation without re-entering the new password.
        if (!psw.equals(newPwd)) {
            MToast.show(getMContext(), "两次输入的密码不一致");
            return;
        }
        // RESULT_OK reaches the caller's onActivityResult only when the screen was started for
        // result, as Navigator.toSetPayPwd with a request code does.
        moneyAPI.setPayPwd(psw, new MHttpResponseImpl<StatusModel>() {
            @Override
            public void onSuccessResult(int statusCode, StatusModel statusModel) {
                MToast.show(getMContext(), "支付密码设置成功");
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * 只关心输入满 6 位
     */
    private abstract static class OnInputFinishListener implements GridPasswordView.OnPasswordChangedListener {
        /**
         * Left empty so that subclasses implement only onInputFinish.
         */
        @Override
        public void onTextChanged(String psw) {
        }
    }
}
