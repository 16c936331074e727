/*
 * Header of a member area that shows the user's avatar, role, name, level, score and spending
 * summary, and routes two clicks. setData mixes a UserModel passed in with the name and level read
 * from MUserData, so both sources must be ready when it runs. tvSee closes the hosting activity
 * and tvGeneralize opens the invite info screen.
 */
package com.evvevia.bneco.widget.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.common.LevelManager;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.data.user.IUserData;
import com.evvevia.bneco.common.data.user.MUserData;
import com.evvevia.bneco.net.model.UserModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.utils.PriceUtil;
import com.evvevia.bneco.utils.ProjectUtil;
import com.blankj.utilcode.util.SpannableStringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 会员部落头
 */
public class VipTribeView extends RelativeLayout {
    @BindView(R.id.tvRole)
    TextView tvRole;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.tvScore)
    TextView tvScore;
    @BindView(R.id.userView)
    LinearLayout userView;
    @BindView(R.id.ivAvatar)
    CircleImageView ivAvatar;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tvThisWeek)
    TextView tvThisWeek;
    @BindView(R.id.tvPercent)
    TextView tvPercent;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.costView)
    LinearLayout costView;
    @BindView(R.id.lineAtUser)
    View lineAtUser;
    @BindView(R.id.ivCost)
    ImageView ivCost;
    @BindView(R.id.tvGeneralize)
    TextView tvGeneralize;
    @BindView(R.id.tvTotalCost)
    TextView tvTotalCost;
    @BindView(R.id.tvTotalInfo)
    TextView tvTotalInfo;
    @BindView(R.id.costTotalView)
    RelativeLayout costTotalView;
    @BindView(R.id.lineAtCost)
    View lineAtCost;
    @BindView(R.id.tvSee)
    TextView tvSee;
    @BindView(R.id.tvMonth)
    TextView tvMonth;

    public VipTribeView(Context context) {
        super(context);
        init();
    }

    public VipTribeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VipTribeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates into this RelativeLayout and binds the annotated fields; every constructor calls
     * this, so the views exist before setData runs.
     */
    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_header_vip_tribe, this, true);
        ButterKnife.bind(this, view);
    }

    @OnClick({R.id.tvSee, R.id.tvGeneralize})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSee: {
                ((Activity) getContext()).finish();
                break;
            }
            case R.id.tvGeneralize: {
                new Navigator(getContext()).toInviteInfo();
                break;
            }
        }
    }

    public void setData(UserModel userModel) {

        // Name and level come from the stored user data, while avatar, role and score come from
        // userModel.
        IUserData userData = MUserData.get(getContext());

        GImageLoaderUtil.displayImageForAvatar(ivAvatar, userModel.getHead_pic());
        tvRole.setText(userModel.getLevel_name());
        tvName.setText(userData.getMUserName());
        LevelManager.setLevel(tvLevel, userData.getMLevel(), false);
        tvScore.setText("才惟分值：" + userModel.getPv_money());
        // These three labels always show zero values; the real spending figures go into
        // tvTotalCost below.
        tvThisWeek.setText("本周消费\n" + PriceUtil.getUnit("0"));
        tvPercent.setText("超过" + ProjectUtil.formatPercent("0") + "会员");
        tvTotal.setText("累计消费\n" + PriceUtil.getUnit("0"));

        userModel.getNex_level_name();
        String curRoleName = userModel.getLevel_name();

        // Both totals stay "0" when the model carries no order amount bean.
        String thisWeekCost = "0";
        String totalWeekCost = "0"; // 累计消费
        UserModel.OrderAmountBean orderAmountBean = userModel.getOrderAmount();
        if (orderAmountBean != null) {
            thisWeekCost = orderAmountBean.getWeek_count_pay();
            totalWeekCost = orderAmountBean.getCount_pay();
        }

        // One styled text holds the week and total spending, each formatted by PriceUtil.getUnit,
        // then a new line with a sentence that names the current role twice.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringUtils.Builder()
                .append("本周消费" + PriceUtil.getUnit(thisWeekCost))
                .append("   累计消费" + PriceUtil.getUnit(totalWeekCost))
                .setForegroundColor(Color.parseColor("#adadad"))
                .append("\n你是“" + curRoleName + "”，每周免费领取“" + curRoleName + "”专属福利券。")
                .setFontSize(12, true)
                .create();
        tvTotalCost.setText(spannableStringBuilder);

        // The month number from the model, followed by a fixed suffix.
        tvMonth.setText(userModel.getMonth() + "月福利");
    }
}
