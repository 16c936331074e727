/*
 * Collects an invite code and sends it to the server through UserAPI on confirm. On a successful
 * reply it hands the returned nickname to the registered callback and closes. Cancel only
 * dismisses the dialog.
 */
package com.evvevia.bneco.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.InviteCodeModel;
import com.evvevia.mandroidlib.widget.dialog.MBaseDialog;
import com.evvevia.mhttplib.MHttpResponseImpl;

public class InviteCodeDialog extends MBaseDialog {

    @BindView(R.id.edtContent)
    EditText edtContent;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;

    private UserAPI userAPI;

    private OnCallbackListener onCallbackListener;

    private View.OnClickListener onClickConfirmListener;

    @Override
    protected int getContentLayoutId() {
        return R.layout.dialog_invite_code;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    public InviteCodeDialog(Context context) {
        super(context);
        ButterKnife.bind(this, dialog.getHolderView());
        userAPI = new UserAPI(getMContext());
    }

    @OnClick({R.id.tvCancel, R.id.tvConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                dismiss();
                break;
            case R.id.tvConfirm:
                // Confirm does not dismiss here. The dialog closes only inside the success
                // callback, so it stays open while the request is pending and whenever no success
                // arrives.
                saveCenterCode();
                break;
        }
    }

    private void saveCenterCode() {
        // The trimmed text is sent as it is, even when empty; no local check is made.
        String code = edtContent.getText().toString().trim();
        userAPI.saveCenterCode(code, new MHttpResponseImpl<InviteCodeModel>() {
            @Override
            public void onSuccessResult(int statusCode, InviteCodeModel statusModel) {
                // The listener is optional. The nickname comes from the response model, and
                // dismissal happens whether or not a listener is set.
                if (onCallbackListener != null) {
                    onCallbackListener.onCallback(statusModel.getNick());
                }
                InviteCodeDialog.this.dismiss();
            }
        });
    }

    public interface OnCallbackListener {
        void onCallback(String nick);
    }

    public void setOnCallbackListener(OnCallbackListener onCallbackListener) {
        this.onCallbackListener = onCallbackListener;
    }

}
