/*
 * Pages through the given fragment list in order and names each page from a fixed title array by
 * its position.
 */
package com.evvevia.bneco.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * “我的”页下面的分页：消息、评论、聊天（按位置），页数由传入的 fragment 决定
 */
public class MeAdapter extends FragmentPagerAdapter {

    /**
     * Titles are matched by index, so the first three pages get these names.
     */
    private static final String[] TITLES = {"消息", "评论", "聊天"};

    private List<Fragment> list;

    public MeAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        // The list is kept by reference, not copied.
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
