/*
 * Shows the detail page of one public-benefit project. onCreateM binds the views, selects the
 * positive sort and builds the timeline list, the score dialog and the pull-to-refresh view, then
 * starts a refresh that asks the presenter for data through getData. setData fills the page from a
 * HelpDetailModel: texts, status icon, progress bar, banner images, timeline rows and the user's
 * score. It also caches userCredit and liveAmount. Those two cached values decide whether the
 * confirm button opens the score dialog, and a confirmed dialog passes its text to the presenter's
 * give together with refreshView.
 */
package com.evvevia.bneco.app.main.publicBenefit;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.AdAdapter;
import com.evvevia.bneco.adapter.PublicBenefitTimeAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.model.AdBean;
import com.evvevia.bneco.net.model.HelpDetailModel;
import com.evvevia.bneco.utils.ProjectUtil;
import com.evvevia.bneco.widget.TitleView;
import com.evvevia.bneco.widget.dialog.InputScoreDialog;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.bannerview.MBannerView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mandroidlib.widget.webview.MWebView;
import com.evvevia.mutils.MNumberUtil;
import com.evvevia.mutils.MResourseUtil;
import com.evvevia.mutils.MTextViewUtil;
import com.evvevia.mutils.MToast;
import com.blankj.utilcode.util.SpannableStringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 公益详情
 */
public class PublicBenefitDetailActivity extends BaseActivity<PublicBenefitDetailImpl> implements PublicBenefitDetailView {

    @BindView(R.id.mBannerView)
    MBannerView mBannerView;
    @BindView(R.id.tvTitleInfo)
    TextView    tvTitle;

    @BindView(R.id.ivDonation)
    ImageView ivDonation;

    @BindView(R.id.tvLabelDonation)
    TextView tvLabelDonation;

    @BindView(R.id.tvDonation)
    TextView tvDonation;

    @BindView(R.id.ivReceive)
    ImageView ivReceive;

    @BindView(R.id.tvLabelReceive)
    TextView tvLabelReceive;

    @BindView(R.id.tvReceive)
    TextView tvReceive;

    @BindView(R.id.tvDonationCount)
    TextView tvDonationCount;

    @BindView(R.id.tvLabelDonationCount)
    TextView tvLabelDonationCount;

    @BindView(R.id.tvDonationContent)
    TextView tvDonationContent;

    @BindView(R.id.infoTitle)
    TitleView infoTitle;

    @BindView(R.id.webView)
    MWebView webView;

    @BindView(R.id.tvStatus)
    TextView tvStatus;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.tvJoinCount)
    TextView tvJoinCount;

    @BindView(R.id.tvDonate)
    TextView tvDonate;

    @BindView(R.id.tvDay)
    TextView tvDay;

    @BindView(R.id.tvTimeRecord)
    TextView tvTimeRecord;

    @BindView(R.id.tvSortPositive)
    TextView tvSortPositive;

    @BindView(R.id.tvSortReverse)
    TextView tvSortReverse;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;

    @BindView(R.id.tvScore)
    TextView tvScore;

    @BindView(R.id.tvConfirm)
    TextView tvConfirm;

    @BindView(R.id.bottomMenuView)
    LinearLayout bottomMenuView;

    /**
     * Timeline list adapter; setData adds the model's status_list rows to it.
     */
    private PublicBenefitTimeAdapter adapter;

    /**
     * Created once in onCreateM and reused; each setData call resets its limits through setMax
     * with the latest credit and remaining amount.
     */
    private InputScoreDialog inputScoreDialog;

    public static final String PARAMS_ID = "params_id";

    private Navigator navigator;

    /**
     * Parsed from user_credit in setData; it stays 0 until the first setData, so a confirm tap
     * before data arrives only shows the insufficient-score toast.
     */
    private int userCredit = 0;
    /**
     * Amount still lacking, parsed from live_amount in setData; it is also 0 before the first
     * load.
     */
    private int liveAmount = 0;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_public_benefit_detail;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("公益详情");
        // Bound fields stay null until this call, so it must come before selectSortPositive and
        // every later use of a view.
        ButterKnife.bind(this);
        // The positive sort is the default selection when the page opens.
        selectSortPositive();
        infoTitle.setTitle("公益描述");
        initRecyclerView();
        // Created before the refresh is started below, so a data callback that calls setMax finds
        // the dialog already set.
        inputScoreDialog = new InputScoreDialog(getMContext());
        // The dialog is dismissed first, then its current text goes to the presenter together with
        // refreshView.
        inputScoreDialog.setOnClickConfirmListener(v -> {
            inputScoreDialog.dismiss();
            getPresenter().give(refreshView,inputScoreDialog.getText());
        });
        navigator = new Navigator(getMContext());
        // autoRefresh fires the refresh listener set in initRecyclerView, so initRecyclerView must
        // run before this line for the first load to happen.
        refreshView.autoRefresh();
    }

    /**
     * Marks tvSortPositive as selected with the themed background and clears the other button's
     * selection and background, so only one of the two looks active.
     */
    private void selectSortPositive() {
        tvSortPositive.setSelected(true);
        tvSortReverse.setSelected(false);
        tvSortReverse.setBackgroundColor(Color.TRANSPARENT);
        tvSortPositive.setBackgroundResource(R.drawable.shape_corner_left_2_bg_theme);
    }

    private void selectSortReverse() {
        tvSortPositive.setSelected(false);
        tvSortReverse.setSelected(true);
        tvSortPositive.setBackgroundColor(Color.TRANSPARENT);
        tvSortReverse.setBackgroundResource(R.drawable.shape_corner_left_2_bg_theme);
    }

    /**
     * Single handler for the two sort buttons and the confirm button; taps that isMultiClick
     * reports as repeated are dropped before any branch runs.
     */
    @OnClick({R.id.tvSortPositive, R.id.tvSortReverse, R.id.tvConfirm})
    public void onViewClicked(View view) {
        if(isMultiClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tvConfirm:
                // The checks run in order. With userCredit 0 the insufficient-score toast shows
                // whatever liveAmount is. With userCredit 5 and liveAmount 0 the target-reached
                // toast shows. Only when both are above 0 does the dialog open.
                if(userCredit<=0){
                    MToast.show(getMContext(),"您的分值不足");
                    return;
                }
                if(liveAmount<=0){
                    MToast.show(getMContext(),"已达成目标了");
                    return;
                }
                inputScoreDialog.show();

                break;
            case R.id.tvSortPositive:
                // The selection is updated before the reload, so the views already show the new
                // choice when the presenter runs.
                selectSortPositive();
                getPresenter().getData(refreshView, tvSortPositive);
                break;
            case R.id.tvSortReverse:
                selectSortReverse();
                getPresenter().getData(refreshView, tvSortPositive);

                break;
        }
    }

    private void initRecyclerView() {
        // Vertical, non-reversed list for the timeline rows.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getMContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PublicBenefitTimeAdapter(getMContext());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((view, data, position) -> {
        });
        // Both the automatic refresh from onCreateM and a user's pull gesture reach the presenter
        // through this listener.
        refreshView.setOnMRefreshListener(view -> {
            getPresenter().getData(refreshView, tvSortPositive);
        });
    }

    /**
     * Fills every part of the page from one model and refreshes the cached credit and remaining
     * amount that the confirm button and the dialog depend on.
     */
    @Override
    public void setData(HelpDetailModel model) {
        tvTitle.setText(model.getName());
        tvDonation.setText(model.getSend_ways_name());
        tvReceive.setText(model.getAccept_ways_name());
        tvDonationCount.setText(model.getNeed_amount());
        tvDonationContent.setText(model.getRemark());
        webView.loadUrlOrData(model.getContent());
        // comm_status "2" picks the ending icon and "1" the execution icon. Any other value, null
        // included, gets the prepare icon, because the literal is the receiver of equals.
        if ("2".equals(model.getComm_status())) {
            MTextViewUtil.setImageTop(tvStatus, R.mipmap.public_benefit_ending);
        } else if ("1".equals(model.getComm_status())) {
            MTextViewUtil.setImageTop(tvStatus, R.mipmap.public_benefit_execution);
        } else {
            MTextViewUtil.setImageTop(tvStatus, R.mipmap.public_benefit_prepare);
        }
        tvStatus.setText(model.getStatus_name());
        // The needed amount appears twice: raw in tvDonationCount and through
        // ProjectUtil.formatCount here.
        tvDonate.setText(ProjectUtil.formatCount(model.getNeed_amount()));
        tvDay.setText(ProjectUtil.formatCount(model.getLive_day()));
        tvJoinCount.setText(ProjectUtil.formatCount(model.getPay_number()));
        // max first, otherwise the progress is clamped to the previous max. The progress is the
        // amount given so far: the needed amount less the amount still lacking.
        progressBar.setMax(MNumberUtil.convertToint(model.getNeed_amount()));
        // With need_amount 1000 and live_amount 300, the bar gets max 1000 and progress 700.
        progressBar.setProgress(MNumberUtil.convertToint(model.getNeed_amount()) - MNumberUtil.convertToint(model.getLive_amount()));
        adapter.addItem(model.getStatus_list(),true);
        // Each image string from ProjectUtil.getImage becomes one AdBean, so the banner shows one
        // page per image.
        String[] images = ProjectUtil.getImage(model.getImg());
        List<AdBean> list = new ArrayList<>();
        for (int i = 0; i < images.length; i++) {
            AdBean adBean = new AdBean();
            adBean.setImg(images[i]);
            list.add(adBean);
        }
        mBannerView.setData(list, new AdAdapter());
        // The banner is resumed only when there are two or more images; with one or none it is
        // paused.
        if (list.size() > 1) {
            mBannerView.onResume();
        } else {
            mBannerView.onPause();
        }
        // The colour is set after the second append, so with this builder only the credit value is
        // drawn in the theme colour and the label keeps the default colour.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringUtils.Builder().append("您的才惟分值：").append(model.getUser_credit()).setForegroundColor(MResourseUtil.getColor(getMContext(), R.color.theme)).create();
        tvScore.setText(spannableStringBuilder);
        // These parsed values back the button checks in onViewClicked and are passed on to the
        // dialog's limits in the next line.
        userCredit = MNumberUtil.convertToint(model.getUser_credit());
        liveAmount = MNumberUtil.convertToint(model.getLive_amount());
        inputScoreDialog.setMax(userCredit,liveAmount);
    }
}
