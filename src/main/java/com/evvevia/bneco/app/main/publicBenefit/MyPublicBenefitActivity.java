/*
 * Screen listing the user's public-benefit projects in three tabs, each a
 * MyPublicBenefitItemFragment created with a status code. The fragment list, the titles array and
 * the tab order must stay aligned index by index. ButterKnife binds the views before onCreateM
 * uses them.
 */
package com.evvevia.bneco.app.main.publicBenefit;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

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
 * 我参与的公益：按项目状态分标签页（"0" 全部，"1" 执行中，"2" 已结束）
 */
public class MyPublicBenefitActivity extends BaseActivity {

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
        setHeaderTitle("我的公益");
        ButterKnife.bind(this);

        List<Fragment> list = new ArrayList<>();
        list.add(MyPublicBenefitItemFragment.getInstance("0"));
        list.add(MyPublicBenefitItemFragment.getInstance("1"));
        list.add(MyPublicBenefitItemFragment.getInstance("2"));
        // Titles pair with fragments by position, so index 1 labels the fragment built with "1".
        String[] titles = {"全部", "执行中", "已结束"};
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), list, titles));
        // With the limit equal to the page count, 3, all three fragments stay alive while
        // switching tabs instead of being rebuilt.
        viewPager.setOffscreenPageLimit(list.size());
        // Called after the adapter is set, so the tabs take their titles from it.
        tabLayout.setupWithViewPager(viewPager);
    }
}
