/*
 * Feeds a ViewPager a fixed list of fragments, one per page, with a tab title for each page taken
 * from a parallel array.
 */
package com.evvevia.bneco.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 页面切换：一页一个 fragment，标题给 tab 用
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    private List<? extends Fragment> list;
    private String[] titles;

    public ViewPagerAdapter(FragmentManager fm, List<? extends Fragment> list, String[] titles) {
        super(fm);
        this.list = list;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The page count comes only from the fragment list, so titles must have at least as many
        // entries or this index throws ArrayIndexOutOfBoundsException.
        return titles[position];
    }
}
