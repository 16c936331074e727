/*
 * Builds the coupon screen from an intent type. In select mode it shows one page of unused coupons
 * with the tab strip hidden; otherwise it shows three pages for unused, used and expired coupons.
 * Each page is a CouponItemFragment given its status and the same type, so the tap behaviour for
 * select mode is left to the fragment.
 */
package com.evvevia.bneco.app.coupon;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.ViewPagerAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.mandroidlib.app.MManagerAble;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券：按状态分标签页。
 * 以 CouponItemFragment.TYPE_SELECT 打开时（下单选择优惠券）只列出未使用的，点击后返回所选优惠券。
 */
public class CouponActivity extends BaseActivity {

    public static final String PARAMS_INT_TYPE = "params_int_type";

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tab_pager;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // Without the extra the screen defaults to TYPE_CHECK, which takes the three-tab branch.
        int type = getIntent().getIntExtra(PARAMS_INT_TYPE, CouponItemFragment.TYPE_CHECK);

        List<Fragment> list = new ArrayList<>();
        String[] titles;
        if (type == CouponItemFragment.TYPE_SELECT) {
            setHeaderTitle("选择优惠券");
            list.add(CouponItemFragment.getInstance(CouponItemFragment.STATUS_UNUSED, type));
            titles = new String[]{"未使用"};
            // With a single page the tabs are pointless, so the strip is hidden, though it is
            // still linked to the pager below like in the other branch.
            tabLayout.setVisibility(View.GONE);
        } else {
            setHeaderTitle("我的优惠券");
            list.add(CouponItemFragment.getInstance(CouponItemFragment.STATUS_UNUSED, type));
            list.add(CouponItemFragment.getInstance(CouponItemFragment.STATUS_HAVE_ALREADY_USED, type));
            list.add(CouponItemFragment.getInstance(CouponItemFragment.STATUS_INVALID, type));
            // These titles must follow the order of the three fragments added above, since the
            // adapter matches them by position.
            titles = new String[]{"未使用", "已使用", "已失效"};
        }
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), list, titles));
        // A limit equal to the page count keeps every status page attached while another is shown.
        viewPager.setOffscreenPageLimit(list.size());
        tabLayout.setupWithViewPager(viewPager);
    }
}
