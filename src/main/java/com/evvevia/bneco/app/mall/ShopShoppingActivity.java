/*
 * Hosts a seller's shop page: a header filled from the seller's details, a two-tab pager holding
 * the menu fragment and the user comment fragment, and a bottom bar with the cart icon and the
 * order confirm button. The seller id comes from the launching Intent and is handed to both
 * fragments. setShopDetailData and setShoppingCartData are the view callbacks that receive the
 * seller details and the cart amount; the latter sets the badge and enables or disables the cart
 * controls. Both the cart dialog and the menu fragment trigger the cart amount reload, and
 * confirming saves an order using the order id held by the cart dialog.
 */
package com.evvevia.bneco.app.mall;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.ViewPagerAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.model.CartAmountModel;
import com.evvevia.bneco.net.model.SellerInfoModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.utils.ProjectUtil;
import com.evvevia.bneco.widget.BadgeView;
import com.evvevia.bneco.widget.dialog.ShopShoppingCartDialog;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mutils.MResourseUtil;
import com.evvevia.mutils.MStringUtil;
import com.evvevia.mutils.MTextViewUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class ShopShoppingActivity extends BaseActivity<ShopShoppingImpl> implements ShopShoppingView {

    /**
     * Intent extra key for the seller id read in initViewPager.
     */
    public static final String PARAMS_SELLER_ID = "params_seller_id";
    // 保存订单返回码
    private static final int REQUEST_CODE_SAVE_ORDER = 0x01;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvTitleShop)
    TextView tvTitle;
    @BindView(R.id.tvGoodCount)
    TextView tvGoodCount;
    @BindView(R.id.lineAtGoodCount)
    View lineAtGoodCount;
    @BindView(R.id.tvFeedbackRate)
    TextView tvFeedbackRate;
    @BindView(R.id.tvMonthSale)
    TextView tvMonthSale;
    @BindView(R.id.lineAtMonthSale)
    View lineAtMonthSale;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.bottomMenuView)
    FrameLayout bottomMenuView;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvNote)
    TextView tvNote;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.ivShoppingCart)
    ImageView ivShoppingCart;
    private ShopShoppingCartDialog shopShoppingCartDialog;
    private ShopMenuFragment shopMenuFragment;
    private UserCommentFragment userCommentFragment;
    private ViewPagerAdapter adapter;
    private List list;
    private Navigator navigator;
    private BadgeView badgeView;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_shopping;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        // The title is set but its view is made INVISIBLE, which hides the text while keeping its
        // space in the header layout.
        setHeaderTitle("商家购物");
        headerViewAble.getTitleView().setVisibility(View.INVISIBLE);

        // Views must be bound before initViewPager, which uses viewPager, tabLayout and
        // bottomMenuView.
        ButterKnife.bind(this);
        initViewPager();
        shopShoppingCartDialog = new ShopShoppingCartDialog(getMContext());
        // When the dialog reports a change, the cart amount is fetched again so the badge and
        // button state follow the dialog's edits.
        shopShoppingCartDialog.setOnNotifyListener(() -> getPresenter().getCartAmount());
        badgeView = new BadgeView(getMContext());
        // The badge is drawn over the cart icon and later updated from setShoppingCartData.
        badgeView.bindTarget(ivShoppingCart);
        navigator = new Navigator(getMContext());
    }

    private void initViewPager() {
        String[] titles = new String[]{"菜单", "评价"};
        list = new ArrayList();
        String sellerId = getIntent().getStringExtra(PARAMS_SELLER_ID);
        // Both fragments get the same seller id so the menu and the comments belong to the same
        // shop.
        shopMenuFragment = ShopMenuFragment.getInstance(sellerId);
        userCommentFragment = UserCommentFragment.getInstance(sellerId);
        list.add(shopMenuFragment);
        list.add(userCommentFragment);

        // titles and list are index-aligned: index 0 is the menu and index 1 the comments.
        adapter = new ViewPagerAdapter(getSupportFragmentManager(), list, titles);
        viewPager.setAdapter(adapter);
        // A limit of 3 exceeds the two pages, so the pager keeps both fragments alive when the
        // user switches tabs.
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
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The cart bar only belongs to the menu page at index 0; on the comments page GONE
                // removes it from the layout entirely.
                if (position == 0) {
                    bottomMenuView.setVisibility(View.VISIBLE);
                } else {
                    bottomMenuView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.tvConfirm, R.id.ivShoppingCart})
    public void onViewClicked(View view) {
        // Returns early when isMultiClick reports a repeated click, so one press does not send two
        // save-order requests or open the dialog twice.
        if (isMultiClick()) return;
        switch (view.getId()) {
            case R.id.tvConfirm:
                // The order uses the id the cart dialog holds, and REQUEST_CODE_SAVE_ORDER is
                // passed along to the presenter with it.
                getPresenter().saveOrder(shopShoppingCartDialog.getOrderId(), REQUEST_CODE_SAVE_ORDER);
                break;
            case R.id.ivShoppingCart:
                shopShoppingCartDialog.show();
                break;
        }
    }

    @Override
    public void setShopDetailData(SellerInfoModel model) {
        shopMenuFragment.setData(model);
        String notice = "";
        // The notice comes from getSign only when getOther_info is non-null; otherwise, or when
        // the sign is empty, the placeholder text is shown. Example: a null other_info with a
        // non-empty sign still shows the placeholder.
        if (!MStringUtil.isObjectNull(model.getOther_info())) {
            notice = model.getSign();
        }

        if (MStringUtil.isEmpty(notice)) {
            notice = "暂无公告";
        }
        tvNote.setText(notice);

        GImageLoaderUtil.displayImage(ivIcon, model.getHead_pic());
        tvTitle.setText(model.getNick());
        // The good-review count and the good-review rate are formatted by ProjectUtil and drawn
        // after their labels, each in its own highlight color, via setTextColorPart.
        String goodsCount = ProjectUtil.formatCount(model.getEv_good_count());
        int goodCountColor = MResourseUtil.getColor(getMContext(),
                R.color.cl_42b900);
        MTextViewUtil.setTextColorPart(tvGoodCount,
                "好评 ", "", goodsCount, goodCountColor);
        String goodRate = ProjectUtil.formatPercent(model.getEv_rate());
        int goodRageColor = MResourseUtil.getColor(getMContext(),
                R.color.cl_ffa600);
        MTextViewUtil.setTextColorPart(tvFeedbackRate, "好评率 ", "", goodRate
                , goodRageColor);
    }

    @Override
    public void setShoppingCartData(CartAmountModel model) {
        // 设置购物车角标
        badgeView.setBadgeNumber(model.getData());
        // 根据购物车数量设置按钮是否可用
        boolean isEnabled = model.getData() > 0;
        // Example: an amount of 0 disables both the cart icon and the confirm button and dismisses
        // the dialog; any positive amount enables both.
        ivShoppingCart.setEnabled(isEnabled);
        tvConfirm.setEnabled(isEnabled);
        if (!isEnabled) {
            // 如果按钮不可用，关闭dialog
            shopShoppingCartDialog.dismiss();
        }
    }

    /**
     * Public so ShopMenuFragment can call it after a cart save succeeds; it requests the same cart
     * amount that the dialog's notify listener requests.
     */
    public void requestRefreshShoppingCartData() {
        getPresenter().getCartAmount();
    }
}
