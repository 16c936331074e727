/*
 * Shows recently viewed shops and goods as two tabbed pages, each a HistoryItemFragment, with a
 * header menu item that clears the current tab's history. The clear action first asks for
 * confirmation in a dialog. clean then maps the visible page to a history type, asks the server to
 * delete that history, and on success makes that page's fragment reload. initViewPager fills the
 * list field and clean looks fragments up in it by page index, so page order and list order must
 * match.
 */
package com.evvevia.bneco.app.history;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.ViewPagerAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.StatusModel;
import com.evvevia.bneco.widget.dialog.MsgDialog;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.common.lnterface.android.NoDoubleClickListener;
import com.evvevia.mhttplib.MHttpResponseImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近浏览
 */
public class HistoryActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private List list;
    private ViewPagerAdapter viewPagerAdapter;

    private UserAPI userAPI;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("最近浏览");

        headerViewAble.setMenuRightViewOne(-1, "清空");
        headerViewAble.isShowMenuRightOneView(true);
        headerViewAble.setOnClickRightMenuOneListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                String tipsMsg = "";
                // Page 0 is shops and page 1 is goods, the same order in which initViewPager adds
                // fragments; any other index leaves the noun empty.
                int type = viewPager.getCurrentItem();
                if (type == 0) tipsMsg = "商家";
                else if (type == 1) tipsMsg = "商品";

                final MsgDialog msgDialog = new MsgDialog(getMContext());
                msgDialog.setMsg("确定清空最近" + tipsMsg + "浏览信息吗？");
                msgDialog.setOnClickConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        msgDialog.dismiss();
                        clean();
                    }
                });
                msgDialog.show();
            }
        });
        // Binding happens after the header setup but before initViewPager, which uses viewPager
        // and tabLayout.
        ButterKnife.bind(this);
        initViewPager();

        userAPI = new UserAPI(getMContext());
    }

    private void initViewPager() {
        // An index in this list equals the ViewPager page index, and clean depends on that.
        list = new ArrayList();
        list.add(HistoryItemFragment.getInstance(HistoryItemFragment.TYPE_SHOP));
        list.add(HistoryItemFragment.getInstance(HistoryItemFragment.TYPE_GOODS));
        String[] titles = {"商家", "产品"};
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), list, titles);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.setOffscreenPageLimit(3);//进行预加载页数
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    final void clean() {
        final int page = viewPager.getCurrentItem();
        int type = page;
        // The type constants differ from the page indexes: page 0 becomes TYPE_SHOP (2) and page 1
        // becomes TYPE_GOODS (1).
        if (type == 0) type = HistoryItemFragment.TYPE_SHOP;
        else if (type == 1) type = HistoryItemFragment.TYPE_GOODS;

        // Only a successful delete triggers the reload, because this callback overrides no other
        // outcome.
        userAPI.delHistory(type, new MHttpResponseImpl<StatusModel>() {
            @Override
            public void onSuccessResult(int statusCode, StatusModel statusModel) {
                // The cleared page is refreshed, even if the user switched tabs meanwhile; the
                // bound check guards the list lookup.
                if (page < list.size()) {
                    HistoryItemFragment f = (HistoryItemFragment) list.get(page);
                    f.onRefresh();
                }
            }
        });
    }
}
