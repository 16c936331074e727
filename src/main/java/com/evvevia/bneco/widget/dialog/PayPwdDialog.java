/*
 * Asks for a payment password in a grid input and checks it with the server through MoneyAPI
 * before handing it to the caller's OnInputFinishListener. A check starts both when the grid is
 * filled and when confirm is pressed. The isChecking flag keeps a second request from starting
 * while one is pending.
 */
package com.evvevia.bneco.widget.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.api.MoneyAPI;
import com.evvevia.bneco.net.model.StatusModel;
import com.evvevia.mandroidlib.widget.dialog.MDialog;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MResourseUtil;
import com.jungly.gridpasswordview.GridPasswordView;

public class PayPwdDialog extends MDialog {

    @BindView(R.id.pwdView)
    GridPasswordView pwdView;

    private OnInputFinishListener onInputFinishListener;

    private MoneyAPI moneyAPI;

    /**
     * Set when a request starts and cleared in onFinish, so a new check can start only after the
     * previous response has finished.
     */
    private boolean isChecking;

    public PayPwdDialog(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.dialog_pay_pwd, getMContentView(), true);
        // Binding must follow inflation into the content view, or pwdView would not be found.
        ButterKnife.bind(this, getMContentView());
        setTitleText("请输入支付密码");
        setConfirmTextColor(MResourseUtil.getColor(context, R.color.theme));
        pwdView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
            }

            @Override
            public void onInputFinish(String psw) {
                // Finishing input and pressing confirm both start a server check; while one is
                // under way, checkPayPwdValid starts no second one.
                checkPayPwdValid();
            }
        });
        setOnClickConfirmListener(view -> {
            checkPayPwdValid();
        });
        moneyAPI = new MoneyAPI(context);
    }

    public void setOnInputFinishListener(OnInputFinishListener onInputFinishListener) {
        this.onInputFinishListener = onInputFinishListener;
    }

    public interface OnInputFinishListener {
        void onInputFinish(String psw);
    }

    private void checkPayPwdValid() {
        if (isChecking) return;
        isChecking = true;
        moneyAPI.checkOldPayPwd(pwdView.getPassWord(), new MHttpResponseImpl<StatusModel>() {
            @Override
            public void onSuccessResult(int statusCode, StatusModel statusModel) {
                // The password is read again from the grid at success time, and the listener hears
                // of it only after the server accepts it. The dialog is not dismissed here.
                if (onInputFinishListener != null) onInputFinishListener.onInputFinish(pwdView.getPassWord());
            }

            @Override
            public void onFinish() {
                isChecking = false;
            }
        });
    }
}
