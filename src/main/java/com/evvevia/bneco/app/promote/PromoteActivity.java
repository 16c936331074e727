/*
 * Shows the user's promotion screen: a header with avatar, name, level, spending and referrer,
 * above three tabbed pages in a ViewPager. onCreateM sets up the title bar's right menu, binds
 * views, builds the pager and creates the Navigator that the click handlers use. Data arrives
 * through setData, declared by PromoteView, which fills the header, switches the referrer and
 * rules views between two states, and passes the same model on to the overview fragment. Tapping
 * the add link opens an invite-code dialog, whose result switches the referrer row to its filled
 * state locally, without another request.
 */
package com.evvevia.bneco.app.promote;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.ViewPagerAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.LevelManager;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.model.MyRecommendModel;
import com.evvevia.bneco.net.model.UserModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.utils.PriceUtil;
import com.evvevia.bneco.widget.dialog.InviteCodeDialog;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mutils.MTextViewUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目工程：BNEco
 * 类描述：推广部分
 */
public class PromoteActivity extends BaseActivity<PromoteImpl> implements PromoteView {

    /**
     * Intent extra key for the tab to open first. It is read in initViewPager, where a missing
     * extra means 0 and a negative value falls back to the first page.
     */
    public static final String PARAMS_OPTION_INT_POSITION = "params_option_int_position";

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    //头部
    @BindView(R.id.ivAvatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.tvRules)
    TextView tvRules;
    @BindView(R.id.tvPromoteRules)
    TextView tvPromoteRules;
    @BindView(R.id.tvGetTicket)
    TextView tvGetTicket;
    @BindView(R.id.ivExpense)
    ImageView ivExpense;
    @BindView(R.id.tvExpense)
    TextView tvExpense;

    //主部
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.recommendView)
    LinearLayout recommendView;
    @BindView(R.id.tvRecommend)
    TextView tvRecommend;
    @BindView(R.id.lineAtAdd)
    View lineAtAdd;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.lineAtMsg)
    View lineAtMsg;
    @BindView(R.id.tvHelp)
    TextView tvHelp;

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Kept as a field rather than only in the list so that setData can push the model straight to
     * it.
     */
    private PromotePandectFragment promotePandectFragment;
    private MyTribeFragment myTribeFragment;    //我的部落
    /**
     * Same class as myTribeFragment, created with the this-week-cost type, so one fragment class
     * serves two tabs.
     */
    private MyTribeFragment thisWeekCostFragment;   //本周消费
    private ViewPagerAdapter adapter;
    /**
     * Pages in tab order, handed to the adapter; its size also sets the offscreen page limit.
     */
    private List list;
    /**
     * Assigned at the end of onCreateM; the menu and view click handlers reach it only when
     * tapped, after it is set.
     */
    private Navigator navigator;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_promote;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("我的推广");
        headerViewAble.setMenuRightViewOne(-1, "查看PS值");
        headerViewAble.isShowMenuRightOneView(true);
        // The lambda reads the navigator field at click time, not when it is registered, so
        // assigning navigator a few steps later in this method is enough.
        headerViewAble.setOnClickRightMenuOneListener((View view) -> navigator.toCheckPsValues());
        ButterKnife.bind(this);
        initViewPager();
        navigator = new Navigator(getMContext());
    }

    private void initViewPager() {
        // Titles follow the order in which the fragments are added below: overview, my tribe, this
        // week's cost.
        String[] titles = new String[]{"推广总览", "我的部落", "本周消费"};
        list = new ArrayList();
        promotePandectFragment = PromotePandectFragment.getInstance();
        myTribeFragment = MyTribeFragment.getInstance(MyTribeFragment.TYPE_MY_TRIBE);
        thisWeekCostFragment = MyTribeFragment.getInstance(MyTribeFragment.TYPE_THIS_WEEK_COST);
        list.add(promotePandectFragment);
        list.add(myTribeFragment);
        list.add(thisWeekCostFragment);
        adapter = new ViewPagerAdapter(getSupportFragmentManager(), list, titles);
        viewPager.setAdapter(adapter);
        // With the limit equal to the page count (3), the pager keeps every page alive instead of
        // destroying pages that scroll out of reach.
        viewPager.setOffscreenPageLimit(list.size());
        tabLayout.setViewPager(viewPager);   //为TabLayout设置ViewPager
        //监听事件
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // The default 0 opens the overview page when the launching intent carries no position.
        int position = getIntent().getIntExtra(PARAMS_OPTION_INT_POSITION, 0);
        if (position > list.size()) {
            position = list.size() - 1;
        }
        if (position < 0) {
            position = 0;
        }
        viewPager.setCurrentItem(position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({2131755411, 2131755307, 2131755261, 2131755337, 2131755407, 2131755416})
    public void onViewClicked(View view) {
        // Only tvHelp, tvAdd and tvGetTicket have branches; a click from any other bound view
        // matches no case and does nothing.
        switch (view.getId()) {
            case R.id.tvHelp:
                navigator.toLevelInfo();
                break;
            case R.id.tvAdd:
                InviteCodeDialog inviteCodeDialog = new InviteCodeDialog(getMContext());
                inviteCodeDialog.setOnCallbackListener(new InviteCodeDialog.OnCallbackListener() {
                    @Override
                    public void onCallback(String name) {
                        // Passes "1" so the add link and its divider are hidden and the referrer
                        // name returned by the dialog is shown, as if the server had reported a
                        // referrer.
                        setRecommendMsg("1", name);
                    }
                });
                inviteCodeDialog.show();
                break;
            case R.id.tvGetTicket:
                navigator.toVipTribe();
                break;
        }
    }

    /**
     * Any status other than "0", including null, takes the hide branch. For example, ("0", x)
     * shows the add link, and ("1", "Tom") hides it and shows "介绍人:Tom".
     */
    private void setRecommendMsg(String status, String recommendUser) {
        if ("0".equals(status)) {
            lineAtAdd.setVisibility(View.VISIBLE);
            tvAdd.setVisibility(View.VISIBLE);
        } else {
            lineAtAdd.setVisibility(View.GONE);
            tvAdd.setVisibility(View.GONE);
        }
        tvRecommend.setText("介绍人:" + recommendUser);
    }

    /**
     * 设置数据
     *
     * @param model
     */
    @Override
    public void setData(MyRecommendModel model) {
        // Header fields come from the model's user info and header bean, and the weekly spend
        // comes from its map bean.
        UserModel userModel = model.getUserInfo();
        GImageLoaderUtil.displayImageForAvatar(ivAvatar, userModel.getHead_pic());
        tvName.setText(userModel.getNick());
        LevelManager.setLevel(tvLevel, userModel.getLevel(), true);
        MyRecommendModel.HeaderBean headerBean = model.getHeader();
        MyRecommendModel.MapBean mapBean = model.getMap();
        setRecommendMsg(headerBean.getIs_recommend(), headerBean.getRecommend_user());
        // When a referrer exists, the rules text loses its right arrow image and is underlined;
        // otherwise the underline is removed and the arrow is restored.
        if ("1".equals(headerBean.getIs_recommend())) {
            MTextViewUtil.resetImage(tvPromoteRules);
            tvPromoteRules.setText("");
            tvPromoteRules.getPaint().setAntiAlias(true);
            // OR-ing adds only the underline bit, so the paint's other flags, such as
            // anti-aliasing, survive.
            tvPromoteRules.getPaint().setFlags(tvPromoteRules.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        } else {
            // AND with the inverted bit clears only the underline, so repeated setData calls can
            // switch the state back and forth cleanly.
            tvPromoteRules.getPaint().setFlags(tvPromoteRules.getPaint().getFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
            tvPromoteRules.setText("");
            MTextViewUtil.setImageRight(tvPromoteRules, R.mipmap.arrow_right_white);
        }
        // This week's spend is read from the map bean and the cumulative spend from the header
        // bean, and both are formatted by PriceUtil.getUnit.
        String nowCostWeek = PriceUtil.getUnit(mapBean.getUser_week_cost());
        String nowCostMoney = PriceUtil.getUnit(headerBean.getNow_cost_money());
        String nextLevelName = headerBean.getNext_level_name();
        tvExpense.setText("您本周消费" + nowCostWeek + "，累计消费" + nowCostMoney);
        // Both quoted names in this sentence use the header's next_level_name value.
        tvRules.setText("你现在是“" + nextLevelName + "”，每周免费领取“" + nextLevelName + "”专属福利券。");
        // The overview tab receives the whole model and builds its own rows from it.
        promotePandectFragment.setData(model);
    }

}
