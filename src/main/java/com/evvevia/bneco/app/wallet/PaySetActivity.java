/*
 * Payment settings screen with two links, change pay password and recover pay password, each
 * handed to Navigator after a repeated-tap check.
 */
package com.evvevia.bneco.app.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.mandroidlib.app.MManagerAble;

public class PaySetActivity extends BaseActivity {

    @BindView(R.id.tvUpdatePwd)
    TextView tvUpdatePwd;
    @BindView(R.id.tvFindPwd)
    TextView tvFindPwd;
    private Navigator navigator;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_set;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("支付设置");
        ButterKnife.bind(this);
        // navigator is created here because both click branches depend on it.
        navigator=new Navigator(getMContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tvUpdatePwd, R.id.tvFindPwd})
    public void onViewClicked(View view) {
        // Repeated taps are dropped so the target screen is not opened twice.
        if (isMultiClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.tvUpdatePwd:
                // Passes SetPayPwdActivity.TYPE_UPDATE to choose the mode in which the password
                // screen opens.
                navigator.toSetPayPwd(SetPayPwdActivity.TYPE_UPDATE);
                break;
            case R.id.tvFindPwd:
                navigator.toFindPayPwd();
                break;
        }
    }
}
