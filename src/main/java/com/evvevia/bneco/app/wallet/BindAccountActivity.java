/*
 * Shows the user's bound payout account (account and real name) and lets the user edit and
 * resubmit it. onCreateM wires the header menu, pull-to-refresh, the text watchers and the
 * checkbox, then starts a refresh that loads the saved values through getBindInfo. The confirm
 * button is enabled only while both fields are non-empty and the agreement box is checked.
 * Submitting opens a PayPwdDialog; when input finishes, bindAccount sends the fields and, on
 * success, closes the dialog and returns RESULT_OK to the caller.
 */
package com.evvevia.bneco.app.wallet;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.MoneyAPI;
import com.evvevia.bneco.net.model.BindInfoModel;
import com.evvevia.bneco.net.model.StatusModel;
import com.evvevia.bneco.widget.dialog.PayPwdDialog;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.common.lnterface.android.MTextWatcher;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MStringUtil;
import com.evvevia.mutils.MToast;

public class BindAccountActivity extends BaseActivity {

    /**
     * Intent extra read as a string: the exact value "1" opens the form read-only, and any other
     * value or no extra at all opens it editable.
     */
    public static final String PARAMS_IS_UPDATE_BIND="params_is_update_bind";

    @BindView(R.id.edtAccount)
    EditText edtAccount;
    @BindView(R.id.edtName)
    EditText edtName;
    @BindView(R.id.tvAgreement)
    TextView tvAgreement;
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    @BindView(R.id.agreementView)
    LinearLayout agreementView;
    private MoneyAPI moneyAPI;
    private Navigator navigator;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_account;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("绑定账号");
        ButterKnife.bind(this);

        // The right header item only switches the form to editable. Nothing here switches it back
        // to read-only.
        headerViewAble.setMenuRightViewOne(-1,"修改");
        headerViewAble.isShowMenuRightOneView(true);
        headerViewAble.setOnClickRightMenuOneListener(v -> {
            isShowUpdateMsg(true);
        });

        // Every refresh reloads the bind info and overwrites whatever the user has typed into both
        // fields.
        refreshView.setOnMRefreshListener(view -> getBindInfo());

        // One watcher is shared by both fields, so an edit to either one re-evaluates whether
        // confirm is enabled.
        MTextWatcher textWatcher=new MTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                isEnableConfirm();
            }
        };
        edtAccount.addTextChangedListener(textWatcher);
        edtName.addTextChangedListener(textWatcher);

        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> isEnableConfirm());

        String isUpdateBind=getIntent().getStringExtra(PARAMS_IS_UPDATE_BIND);
        // For example, an extra of "1" gives isShowUpdateMsg(false), which disables the fields and
        // hides confirm and the agreement row; a null extra gives an editable form. This must run
        // after ButterKnife.bind because it touches bound views.
        isShowUpdateMsg(!"1".equals(isUpdateBind));
        // moneyAPI is created before autoRefresh below because the refresh callback calls
        // getBindInfo, which uses it.
        moneyAPI=new MoneyAPI(getMContext());
        navigator=new Navigator(getMContext());

        refreshView.autoRefresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick({2131755202, 2131755219, 2131755220})
    public void onViewClicked(View view) {
        // Returns early when isMultiClick reports a repeated tap, so a double tap can't open two
        // password dialogs.
        if (isMultiClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.btnConfirm:
                // The checkbox is checked again here even though the button's enabled state
                // already depends on it, and the user gets a toast instead of a silent no-op.
                if (!checkBox.isChecked()){
                    MToast.show(getMContext(),"请阅读提现协议");
                    return;
                }
                PayPwdDialog payPwdDialog=new PayPwdDialog(getMContext());
                // The dialog is passed into bindAccount so it is dismissed only after a successful
                // request; if the request fails, the dialog stays open.
                payPwdDialog.setOnInputFinishListener(str->{
                    bindAccount(payPwdDialog);
                });
                payPwdDialog.show();
                break;
            case R.id.tvAgreement:
                navigator.toWeb("提现服务协议",moneyAPI.getMoneyAgreement());
                break;
        }
    }

    /**
     * Computes the enabled state and applies it directly to btnConfirm. It runs on every text
     * change and every checkbox toggle.
     */
    private void isEnableConfirm(){
        boolean isEnable=!MStringUtil.isEmpty(edtAccount.getText().toString())
                &&!MStringUtil.isEmpty(edtName.getText().toString())
                &&checkBox.isChecked();
        btnConfirm.setEnabled(isEnable);
    }

    /**
     * true makes both fields editable and shows confirm and the agreement row; false disables the
     * fields and removes both controls from the layout with GONE.
     */
    private void isShowUpdateMsg(boolean isShowUpdateMsg){
        if (isShowUpdateMsg){
            edtName.setEnabled(true);
            edtAccount.setEnabled(true);
            btnConfirm.setVisibility(View.VISIBLE);
            agreementView.setVisibility(View.VISIBLE);
        }else {
            edtName.setEnabled(false);
            edtAccount.setEnabled(false);
            btnConfirm.setVisibility(View.GONE);
            agreementView.setVisibility(View.GONE);
        }
    }

    /**
     * Only a successful result fills the fields. refreshComplete is placed in onFinish rather than
     * onSuccessResult so that stopping the spinner doesn't depend on success.
     */
    private void getBindInfo(){
        moneyAPI.getBindInfo(new MHttpResponseImpl<BindInfoModel>() {
            @Override
            public void onSuccessResult(int statusCode, BindInfoModel bindInfoModel) {
                edtAccount.setText(bindInfoModel.getAccount());
                edtName.setText(bindInfoModel.getRealname());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                refreshView.refreshComplete();
            }
        });
    }

    /**
     * Reads the field text at the moment the password input finishes, not when confirm was tapped.
     * A caller waiting for a result, such as TakeMoneyActivity's onActivityResult, sees RESULT_OK
     * and reloads.
     */
    private void bindAccount(PayPwdDialog payPwdDialog){
        String account=edtAccount.getText().toString();
        String name=edtName.getText().toString();
        moneyAPI.bindAccount(account, name, new MHttpResponseImpl<StatusModel>() {
            @Override
            public void onSuccessResult(int statusCode, StatusModel statusModel) {
                payPwdDialog.dismiss();
                setResult(RESULT_OK);
                finish();
            }
        });
    }

}
