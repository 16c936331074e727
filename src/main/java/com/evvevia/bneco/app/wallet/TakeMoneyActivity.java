/*
 * Withdrawal screen that converts points to money. On refresh, getData loads the user's credit
 * balance and account binding status into the credit and isBind fields, which the click handlers
 * and saveCheck then consult. As the user types a score, a watcher enables confirm once the value
 * reaches 100 and updates the converted-amount label. The bind link opens the bind screen for a
 * result, and a RESULT_OK return triggers a refresh so the status shown is current. A successful
 * submission through saveCheck returns RESULT_OK and finishes.
 */
package com.evvevia.bneco.app.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.MoneyAPI;
import com.evvevia.bneco.net.model.CheckMoneyModel;
import com.evvevia.bneco.net.model.StatusModel;
import com.evvevia.bneco.utils.PriceUtil;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.common.lnterface.android.MTextWatcher;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MNumberUtil;
import com.evvevia.mutils.MResourseUtil;
import com.evvevia.mutils.MToast;
import com.blankj.utilcode.util.SpannableStringUtils;

public class TakeMoneyActivity extends BaseActivity {

    @BindView(R.id.tvAccountStatus)
    TextView tvAccountStatus;
    @BindView(R.id.tvBind)
    TextView tvBind;
    @BindView(R.id.edtScore)
    EditText edtScore;
    @BindView(R.id.tvChangeMoney)
    TextView tvChangeMoney;
    @BindView(R.id.tvScoreHintText)
    TextView tvScoreHint;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.tvNote)
    TextView tvNote;
    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    private Navigator navigator;
    private MoneyAPI moneyAPI;
    /**
     * Request code matched in onActivityResult to recognise a return from the bind screen.
     */
    private static final int REQUEST_CODE_BIND_ACCOUNT=1;

    /**
     * The balance string as the server returned it. It stays empty until checkMoney succeeds, and
     * saveCheck compares the entered score against it.
     */
    private String credit="";
    /**
     * Stays false until the first successful load, so tapping confirm earlier shows the bind
     * prompt.
     */
    private boolean isBind=false;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_take_money;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("提现");
        ButterKnife.bind(this);
        refreshView.setOnMRefreshListener(view -> {
            getData();
        });
        moneyAPI=new MoneyAPI(getMContext());
        navigator=new Navigator(getMContext());
        // Starts disabled because the score field starts empty; the watcher below enables it.
        tvConfirm.setEnabled(false);
        edtScore.addTextChangedListener(new MTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // For example, "150" gives 150.0, which is at least 100, so confirm is enabled,
                // while "99.5" disables it. Only the minimum is checked here; the upper bound
                // against credit is checked in saveCheck.
                boolean isEnable=MNumberUtil.convertTodouble(edtScore.getText().toString())>=100;
                tvConfirm.setEnabled(isEnable);
                setChangeMoney();
            }
        });
        // Called once so the conversion label has content before any typing.
        setChangeMoney();

        refreshView.autoRefresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.tvConfirm, R.id.tvBind})
    public void onViewClicked(View view) {
        if (isMultiClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.tvConfirm:
                // isBind reflects the last successful getData call.
                if (!isBind){
                    MToast.show(getMContext(),"请先绑定账号");
                    return;
                }
                saveCheck();
                break;
            case R.id.tvBind:
                // Passes the current isBind along with REQUEST_CODE_BIND_ACCOUNT so the result
                // comes back to onActivityResult.
                navigator.toBindAccount(isBind,REQUEST_CODE_BIND_ACCOUNT);
                break;
        }
    }

    /**
     * The label text comes from PriceUtil.getUnit applied to the trimmed input. The builder's
     * setForegroundColor colours only the segment appended just before it, so only the converted
     * amount is red.
     */
    private void setChangeMoney(){
        String price=edtScore.getText().toString().trim();
        SpannableStringBuilder spannableStringBuilder=new SpannableStringUtils.Builder()
                .append("相当于")
                .append(PriceUtil.getUnit(price))
                .setForegroundColor(MResourseUtil.getColor(getMContext(), R.color.cl_ff3333))
                .create();
        tvChangeMoney.setText(spannableStringBuilder);
    }

    private void getData(){
        moneyAPI.checkMoney(new MHttpResponseImpl<CheckMoneyModel>() {
            @Override
            public void onSuccessResult(int statusCode, CheckMoneyModel checkMoneyModel) {
                // Stored so saveCheck can enforce the upper limit. The hint shows the same value
                // and the 100 minimum.
                credit=checkMoneyModel.getCredit();
                tvScoreHint.setText("当前才惟分值为"+checkMoneyModel.getCredit()+"，满100可提现");
                // Only the exact string "1" counts as bound; null or any other value means
                // unbound.
                isBind="1".equals(checkMoneyModel.getIs_bind());
                if (isBind){
                    tvBind.setText("重新绑定");
                    tvAccountStatus.setText("支付宝账号:"+checkMoneyModel.getAccount());
                }else{
                    tvBind.setText("去绑定");
                    tvAccountStatus.setText("支付宝账号:暂未绑定");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                refreshView.refreshComplete();
            }
        });
    }

    private void saveCheck(){
        String score=edtScore.getText().toString().trim();
        // For example, with credit "250": a score of "300" is rejected as over the balance, "80"
        // is rejected as under the minimum, and "150" is sent. Both rejections show the same
        // toast.
        if (MNumberUtil.convertTodouble(score)<100
                ||MNumberUtil.convertTodouble(score)>MNumberUtil.convertTodouble(credit)){
            MToast.show(getMContext(),"积分不足！");
            return;
        }
        // On success the screen returns RESULT_OK and closes. Other outcomes leave the screen open
        // with the input intact.
        moneyAPI.saveCheck(score, new MHttpResponseImpl<StatusModel>() {
            @Override
            public void onSuccessResult(int statusCode, StatusModel statusModel) {
                MToast.show(getMContext(),"保存成功");
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the bind request triggers a reload; a cancelled bind
        // changes nothing.
        if (resultCode==RESULT_OK){
            if (requestCode==REQUEST_CODE_BIND_ACCOUNT){
                refreshView.autoRefresh();
            }
        }
    }
}
