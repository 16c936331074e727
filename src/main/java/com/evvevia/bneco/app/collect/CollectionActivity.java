/*
 * Hosts the favourites screen as two tabbed pages, goods and shops. Each page is a
 * CollectionItemFragment created with its collect type. ViewPagerAdapter pairs fragments with
 * titles by index, and the tab strip is linked to the pager so tabs and swipes stay in step.
 */
package com.evvevia.bneco.app.collect;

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
 * 我的收藏：商品、店铺两个标签页
 */
public class CollectionActivity extends BaseActivity {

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
        setHeaderTitle("我的收藏");
        ButterKnife.bind(this);

        List<Fragment> list = new ArrayList<>();
        list.add(CollectionItemFragment.getInstance(CollectionItemFragment.COLLECT_TYPE_GOODS));
        list.add(CollectionItemFragment.getInstance(CollectionItemFragment.COLLECT_TYPE_SHOP));
        // The titles must follow the same order as the fragment list, because ViewPagerAdapter
        // looks both up by the same position.
        String[] titles = {"商品", "店铺"};
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), list, titles));
        // A limit equal to the page count keeps both fragments attached while the other is shown,
        // instead of tearing one down when the user switches tabs.
        viewPager.setOffscreenPageLimit(list.size());
        tabLayout.setupWithViewPager(viewPager);
    }
}
