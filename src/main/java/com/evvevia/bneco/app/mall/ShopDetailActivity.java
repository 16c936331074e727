/*
 * Shows one seller's shop page: a collapsing header with an image banner, shop facts and action
 * buttons, above three tabbed pages for goods, user comments and the shop introduction. onCreateM
 * binds the views, builds the tab pages and wires the banner and scroll listeners. The presenter
 * later pushes a SellerInfoModel into setShopDetailData, which fills the header, hands slices of
 * the model to each tab fragment and stores the phone number and share fields. onViewClicked reads
 * that stored state, so calling, sharing and ordering only carry real values once data has
 * arrived.
 */
package com.evvevia.bneco.app.mall;

import android.Manifest;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.AdAdapter;
import com.evvevia.bneco.adapter.ViewPagerAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.model.SellerInfoModel;
import com.evvevia.bneco.utils.ProjectUtil;
import com.evvevia.bneco.widget.pw.GoodsDetailMenuPW;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.bannerview.MBannerView;
import com.evvevia.mhttplib.utils.MStringUtil;
import com.evvevia.mhttplib.utils.MToast;
import com.evvevia.mutils.MCommonUtil;
import com.evvevia.mutils.MLogUtil;
import com.evvevia.mutils.MResourseUtil;
import com.evvevia.mutils.MTextViewUtil;
import com.evvevia.mutils.MUnitConversionUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity driven by a ShopDetailImpl presenter; implements ShopDetailView so the presenter can
 * deliver seller data back.
 */
public class ShopDetailActivity extends BaseActivity<ShopDetailImpl> implements ShopDetailView {

    /**
     * Intent extra key for the seller id; it is read only when the order button is tapped.
     */
    public static final String PARAMS_SELLER_ID = "params_seller_id";

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivCall)
    ImageView ivCall;
    @BindView(R.id.tvPay)
    TextView tvPay;
    @BindView(R.id.tvCollect)
    TextView tvCollect;
    @BindView(R.id.ivMore)
    ImageView ivMore;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvGoodCount)
    TextView tvGoodCount;
    @BindView(R.id.tvFeedbackRate)
    TextView tvFeedbackRate;
    @BindView(R.id.tvAddressInfo)
    TextView tvAddressInfo;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvAttentionCount)
    TextView tvAttentionCount;
    @BindView(R.id.tvSupportInfo)
    TextView tvSupportInfo;
    @BindView(R.id.tvOrder)
    TextView tvOrder;
    @BindView(R.id.msgView)
    LinearLayout msgView;
    @BindView(R.id.menuView)
    LinearLayout menuView;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.mBannerView)
    MBannerView mBannerView;
    @BindView(R.id.headerView)
    RelativeLayout headerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.headerLine)
    View headerLine;
    @BindView(R.id.tvHeaderTitle)
    TextView tvHeaderTitle;
    @BindView(R.id.supportView)
    LinearLayout supportView;
    @BindView(R.id.lineAtFunction)
    View lineAtFunction;


    /**
     * Share parameters stay null until setShopDetailData runs, so the share menu opened before
     * that receives nulls.
     */
    private String shareTitle;
    private String shareTitleUrl;
    private String shareImageUrl;  // 分享图标

    private ViewPagerAdapter adapter;

    private ShopGoodsFragment shopGoodsFragment;
    private UserCommentFragment userCommentFragment;
    private ShopNoticeFragment shopNoticeFragment;
    /**
     * Fragment order must match the titles array in initViewPager, since the adapter pairs them by
     * index.
     */
    private List list; // viewPager管理的列表页面
    private Navigator navigator;
    private RxPermissions rxPermissions;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_detail;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("商家详情");
        ButterKnife.bind(this);
        ((View)headerViewAble).setVisibility(View.GONE);
        initViewPager();

        // Tapping a banner image opens the image viewer at that index, over the banner's current
        // image list.
        mBannerView.setOnClickItemListener(position -> {
            ArrayList list = (ArrayList) mBannerView.getData();
            Navigator navigator = new Navigator(getMContext());
            navigator.toImageViewer(position, list);
        });

        navigator = new Navigator(getMContext());

        rxPermissions = new RxPermissions(this);

        // Scroll distance over which the title fades in; 150dp becomes 300px at density 2.
        float height = MUnitConversionUtil.dpToPx(getMContext(), 150);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // Caches which icon set is shown so images are reloaded only when crossing the
            // threshold; -1 forces the first callback to set one.
            int imageType = -1;

                        @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                MLogUtil.i("", "verticalOffset:" + verticalOffset);
                // verticalOffset is zero or negative as the bar collapses; for example -75 with
                // height 300 gives alpha 0.25 for the title and line.
                if(Math.abs(verticalOffset) <= height){
                    float scale = Math.abs(verticalOffset) / height;
                    tvHeaderTitle.setAlpha(scale);
                    headerLine.setAlpha(scale);
                    if(imageType != 0) {
                        imageType = 0;
                        ivBack.setImageResource(R.mipmap.back_circle);
                        ivMore.setImageResource(R.mipmap.more_box);
                    }
                } else {
                    // Past the fade distance the header is fully opaque, so the plain dark back
                    // and more icons replace the circled ones.
                    if(imageType != 1) {
                        imageType = 1;
                        ivBack.setImageResource(R.mipmap.ic_back);
                        ivMore.setImageResource(R.mipmap.more_gray);
                    }
                }
            }
        });
    }


    private void initViewPager() {
        String[] titles = {"产品内容","用户点评", "商铺介绍"};
        list = new ArrayList();

        shopGoodsFragment = ShopGoodsFragment.getInstance();
        userCommentFragment = UserCommentFragment.getInstance();
        shopNoticeFragment = ShopNoticeFragment.getInstance();

        list.add(shopGoodsFragment);
        list.add(userCommentFragment);
        list.add(shopNoticeFragment);
        adapter = new ViewPagerAdapter(getSupportFragmentManager(), list, titles);
        viewPager.setAdapter(adapter);
        // A limit of 3 keeps all three fragments alive off screen, so setShopDetailData can reach
        // each of them while another tab is visible.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setViewPager(viewPager);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @OnClick({R.id.ivBack, R.id.ivCall, R.id.tvPay, R.id.tvCollect, R.id.ivMore, R.id.tvOrder, 2131755467})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivCall: {
                // Asks for the call permission on every tap; the dial only happens once it is
                // granted.
                rxPermissions.request(Manifest.permission.CALL_PHONE).subscribe(granted -> {
                    if (granted) {
                        String phoneNumber = "";
                        // The tag holds the seller phone set in setShopDetailData; before data
                        // arrives an empty number is dialled.
                        if (ivCall.getTag() != null) {
                            phoneNumber = (String) ivCall.getTag();
                        }
                        MCommonUtil.call(getMContext(), phoneNumber);
                    } else {
                        MToast.show(getMContext(), "请启用拨打电话权限！");
                    }
                });
            } break;
            case R.id.tvPay:
                MToast.show(getMContext(), "待开放");
                break;
            case R.id.tvCollect:
                // The presenter gets the button itself, so it can flip its text and selected state
                // after the request.
                getPresenter().collect(tvCollect);
                break;
            case R.id.ivMore: {
                GoodsDetailMenuPW goodsDetailMenuPW = new GoodsDetailMenuPW(getMContext());
                goodsDetailMenuPW.setData(shareTitle, "", shareTitleUrl, shareImageUrl);
                goodsDetailMenuPW.show(ivMore);
            }
            break;
            case R.id.tvOrder:{
                // The seller id comes from the launching intent rather than the loaded model, so
                // ordering works before data arrives.
                String sellerId = getIntent().getStringExtra(PARAMS_SELLER_ID);
                navigator.toShopShopping(sellerId);
            }  break;
        }
    }

    /**
     * Fills every part of the page from one model; the tab fragments must already hold their
     * views, which the offscreen limit helps ensure.
     */
    @Override
    public void setShopDetailData(SellerInfoModel model) {
        // banner数据
        setBannerData(model.getAll_img());
        //综合评论
        userCommentFragment.setData(model.getCommment_list());
        // 商铺介绍
        shopNoticeFragment.setData(model.getOther_info());

        // 产品内容
        shopGoodsFragment.setData(model);

        //微店名称
        tvName.setText(model.getNick());

        // Count and rate are formatted first, then only that part of the label is drawn in the
        // accent colour after the fixed prefix.
        String goodsCount = ProjectUtil.formatCount(model.getEv_good_count());
        int goodCountColor = MResourseUtil.getColor(getMContext(), R.color.cl_42b900);
        MTextViewUtil.setTextColorPart(tvGoodCount, "好评 ", "", goodsCount, goodCountColor);
        //好评率
        String rate = ProjectUtil.formatPercent(model.getEv_rate());
        int goodRageColor = MResourseUtil.getColor(getMContext(), R.color.cl_ffa600);
        MTextViewUtil.setTextColorPart(tvFeedbackRate, "好评率 ", "", rate, goodRageColor);

        //地址
        tvAddressInfo.setText(model.getAddress());
        //地址2
        tvAddress.setText(model.getAddress2());
        // Stores the phone on the call button so the click handler can read it without keeping the
        // model.
        ivCall.setTag(model.getTel());
        // 关注人数
        tvAttentionCount.setText("关注人数:" + model.getAttention_count());

        // 微店分类
        tvSupportInfo.setText(model.getCategory_name());

        // 是否显示餐饮
        boolean isShowRestaurant = "1".equals(model.getIs_restaurant());
        // The order button shows only when the restaurant flag is exactly "1"; null or any other
        // value hides it.
        if (isShowRestaurant)
            tvOrder.setVisibility(View.VISIBLE);
        else
            tvOrder.setVisibility(View.GONE);

        //收藏状态
        boolean isCollect = "1".equals(model.getIs_collect());
        // The flag "1" means already collected; text, background and selected state are set
        // together so the presenter can read the selection.
        if (isCollect) {
            tvCollect.setText("取消收藏");
            tvCollect.setBackgroundResource(R.drawable.shape_corner_2_bg_e6e6e6);
        } else {
            tvCollect.setText("收藏店铺");
            tvCollect.setBackgroundResource(R.drawable.shape_corner_2_bg_theme);
        }
        tvCollect.setSelected(isCollect);

        // 分享视图参数
        shareTitle = model.getNick();
        shareTitleUrl = model.getShare_url();
        shareImageUrl = model.getHead_pic();
    }

    /**
     * An empty or null image string leaves the banner untouched, keeping whatever it showed
     * before.
     */
    private void setBannerData(String allImage) {
        if (!MStringUtil.isEmpty(allImage)) {
            List<String> imageList = ProjectUtil.getImageList(allImage);
            mBannerView.setData(imageList, new AdAdapter());
            // The banner is paused first and resumed only for two or more images, so a single
            // image stays in the paused state.
            mBannerView.onPause();
            if (imageList.size() > 1)
                mBannerView.onResume();
        }
    }
}
