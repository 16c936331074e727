/*
 * Wallet screen that shows the user's score and payment-password state, and offers password setup,
 * withdrawal and an expandable info text. getData fetches the wallet index, then updates the score
 * and isSetPwd. It runs on pull-to-refresh, on the auto refresh started in onCreateM, and on every
 * onResume. isSetPwd and isCheckIdentity gate the click flow. Without a password, an identity
 * check must first return OK through onActivityResult before the set-password screen opens, and
 * withdrawal is refused. The header's right menu opens the withdrawal record list.
 */
package com.evvevia.bneco.app.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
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
import com.evvevia.bneco.net.model.MoneyIndexModel;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.common.lnterface.android.NoDoubleClickListener;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MNumberUtil;
import com.evvevia.mutils.MResourseUtil;
import com.evvevia.mutils.MToast;
import com.blankj.utilcode.util.SpannableStringUtils;
import com.mrmo.mnavbarviewlib.util.UnitConversionUtil;

/**
 * 我的钱包
 */
public class WalletActivity extends BaseActivity {

    /**
     * Request codes passed to Navigator and matched again in onActivityResult to tell which screen
     * returned.
     */
    private static final int REQUEST_CODE_INIT_PWD = 1;
    private static final int REQUEST_CODE_CHECK_IDENTITY = 2;

    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.tvScore)
    TextView tvScore;
    @BindView(R.id.tvPaySet)
    TextView tvPaySet;
    @BindView(R.id.tvTakeMoney)
    TextView tvTakeMoney;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.tvMore)
    TextView tvMore;
    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;

    /**
     * Set from the server in getData, and also set to true locally when the set-password screen
     * returns OK.
     */
    private boolean isSetPwd = false;//是否设置了支付密码
    /**
     * Only onActivityResult sets this, and nothing resets it, so one successful check lasts for
     * this activity instance.
     */
    private boolean isCheckIdentity = false;//是否已经正确验证身份，允许设置密码

    private MoneyAPI moneyAPI;
    private Navigator navigator;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("我的钱包");
        headerViewAble.setMenuRightViewOne(-1, "提现记录");
        headerViewAble.isShowMenuRightOneView(true);
        // navigator is assigned further down; this works because the listener only reads it when
        // tapped, after onCreateM has finished.
        headerViewAble.setOnClickRightMenuOneListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                navigator.toTakeMoneyRecord();
            }
        });
        ButterKnife.bind(this);
        refreshView.setOnMRefreshListener(view -> getData());

        moneyAPI = new MoneyAPI(getMContext());
        navigator = new Navigator(getMContext());
        // Runs after moneyAPI is assigned, since the refresh listener calls getData.
        refreshView.autoRefresh();
        // Placeholder score shown until the first response arrives.
        setScore("0");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching here picks up password or balance changes made on screens opened from this
        // one.
        getData();

    }

    private void getData() {
        moneyAPI.getMoneyIndex( new MHttpResponseImpl<MoneyIndexModel>() {

            @Override
            public void onSuccessResult(int statusCode, MoneyIndexModel moneyIndexModel) {
                setScore(moneyIndexModel.getCredit());
                // Only the exact string "1" counts as set; null or any other value leaves the
                // password treated as unset.
                isSetPwd = "1".equals(moneyIndexModel.getIs_set_pwd());
                if (isSetPwd) {
                    // With a password already set, the label text is cleared, but a tap still
                    // opens the pay settings.
                    tvPaySet.setText("");
                } else {
                    tvPaySet.setText("设置支付密码");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                refreshView.refreshComplete();
            }
        });
    }

    @OnClick({2131755297, 2131755486, 2131755306, 2131755487, 2131755488})
    public void onViewClicked(View view) {
        // Ignores rapid repeated taps so a screen is not opened twice.
        if (isMultiClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tvPaySet:
                if (isSetPwd) {
                    navigator.toPaySet();
                } else {
                    //先验证身份再设置密码
                    if (isCheckIdentity) {
                        navigator.toSetPayPwd(SetPayPwdActivity.TYPE_SET, null, REQUEST_CODE_INIT_PWD);
                    } else {
                        navigator.toCheckIdentity(REQUEST_CODE_CHECK_IDENTITY);
                    }
                }
                break;
            case R.id.tvTakeMoney:
                if (!isSetPwd) {
                    MToast.show(getMContext(), "请先设置支付密码");
                    // Returns early, so no navigation happens until a password exists.
                    return;
                }
                //提现
                navigator.toTakeMoney();
                break;
            case R.id.tvMore:
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvInfo.getLayoutParams();
                // Toggles the info text. When it is wrap-content it collapses to 30dp and the link
                // offers "more"; otherwise it expands to wrap-content and the link offers to
                // collapse.
                if (layoutParams.height == LinearLayout.LayoutParams.WRAP_CONTENT) {
                    layoutParams.height = UnitConversionUtil.dpToPx(getMContext(), 30);
                    tvMore.setText("点击查看更多");
                } else {
                    layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                    tvMore.setText("收起查看更多");
                }
                break;
        }
    }

    private void setScore(String score) {
        // Negative scores are clamped, e.g. "-5" is displayed as "0".
        if (MNumberUtil.convertToint(score) < 0) {
            score = "0";
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringUtils.Builder()
                .append("才惟分值：").append(score).setForegroundColor(MResourseUtil.getColor(getMContext(), R.color.theme)).create();
        tvScore.setText(spannableStringBuilder);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result leaves both flags unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_INIT_PWD:
                //验证身份后，设置了支付密码
                isSetPwd = true;
                break;

            case REQUEST_CODE_CHECK_IDENTITY:
                //已经验证身份，允许设置密码
                isCheckIdentity = true;
                break;
        }
    }
}
