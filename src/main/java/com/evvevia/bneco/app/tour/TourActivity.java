/*
 * Shows a category's tours as a header banner above one tab and page per subcategory, all
 * refreshed by one pull-to-refresh. The intent supplies the type, the parent category id and the
 * title. onCreateM installs the refresh handler and starts an automatic refresh. That refresh asks
 * the presenter for banner and tab data. The presenter's result arrives in setViewPagerData, which
 * rebuilds the shared fragment list. Each later refresh reloads the banner and calls onRefresh on
 * every fragment in that list, so the list must hold only TourItemFragment instances.
 */
package com.evvevia.bneco.app.tour;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.ViewPagerAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.model.AdBean;
import com.evvevia.bneco.net.model.CategoryModel;
import com.evvevia.bneco.net.model.TourListModel;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.bannerview.MBannerView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mutils.MResourseUtil;
import com.cpoopc.scrollablelayoutlib.ScrollableHelper;
import com.cpoopc.scrollablelayoutlib.ScrollableLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class TourActivity extends BaseActivity<TourImpl> implements TourView, ScrollableHelper.ScrollableContainer {

    public static final String PARAMS_CATEGORY_PID = "params_category_pid";
    public static final String PARAMS_HEADER_TITLE = "params_header_title";
    public static final String PARAMS_INT_TYPE = "params_int_type";

    /**
     * Rebuilt on every setViewPagerData call, so the pager always reflects the latest category
     * list.
     */
    private ViewPagerAdapter adapter;
    private String keyword = "";

    @BindView(R.id.scrollableLayout)
    ScrollableLayout scrollableLayout;
    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.mBannerView)
    MBannerView mBannerView;
    /**
     * Filled only by setViewPagerData and read by the refresh handler; until data arrives it is
     * empty, so the first refresh reloads only the banner.
     */
    private List list;

    private Navigator navigator;


    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tour;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderView();
        ButterKnife.bind(this);
        list = new ArrayList();
        String categoryPid = getIntent().getStringExtra(PARAMS_CATEGORY_PID);
        // Defaults to 1 when the caller passes no type; setViewPagerData reads the same extra with
        // the same default, so both agree.
        final int type = getIntent().getIntExtra(PARAMS_INT_TYPE, 1);
        PtrFrameLayout ptrClassicFrameLayout = (PtrFrameLayout) refreshView.getRefreshViewInstance();
        ptrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling only starts when the scrollable layout reports it may, so pulls do not
                // start while the scrollable content is not at a position that allows it.
                return scrollableLayout.canPtr();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The empty third argument is passed as the keyword; banner and refresh views are
                // handed over so the presenter can fill and finish them.
                getPresenter().getData(type, categoryPid, "", mBannerView, refreshView);
                for (int i = 0; i < list.size(); i++) {
                    TourItemFragment fragment = (TourItemFragment) list.get(i);
                    fragment.onRefresh();
                }
            }
        });
        // Triggers onRefreshBegin once at startup, which is how the first data load happens.
        refreshView.autoRefresh();

        navigator = new Navigator(getMContext());
        mBannerView.setOnClickItemListener(new MBannerView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                AdBean adBean = (AdBean) mBannerView.getItem(position);
                Navigator navigator = new Navigator(getMContext());
                // Only url types 1 and 2 navigate: 1 opens goods detail by item id, 2 opens the
                // shop with the same id converted to a string.
                if (1 == adBean.getUrl_type()) {
                    navigator.toGoodsDetail(adBean.getItem_id());
                } else if (2 == adBean.getUrl_type()) {
                    navigator.toShop(String.valueOf(adBean.getItem_id()));
                } else if (3 == adBean.getUrl_type()) {

                }
            }
        });
    }

    /**
     * Reads the title from the intent and paints the header in the theme colour with a white title
     * and back icon.
     */
    private void setHeaderView() {
        String headerTitle = getIntent().getStringExtra(PARAMS_HEADER_TITLE);
        setHeaderTitle(headerTitle);

        int themeColor = MResourseUtil.getColor(getMContext(), R.color.theme);

        headerViewAble.setMenuLeftView(R.mipmap.back_white, "");
        headerViewAble.setBottomLineColor(themeColor);
        headerViewAble.getTitleView().setTextColor(Color.WHITE);
        ((View) headerViewAble).setBackgroundColor(themeColor);
    }


    @Override
    public View getScrollableView() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void setViewPagerData(TourListModel model) {
        list.clear();
        int size = model.getCategory().size();
        String[] title = new String[size];
        String categoryPid = getIntent().getStringExtra(PARAMS_CATEGORY_PID);
        int type = getIntent().getIntExtra(PARAMS_INT_TYPE, 1);
        int currentItem = 0;
        for (int i = 0; i < size; i++) {
            CategoryModel categoryModel = model.getCategory().get(i);
            title[i] = categoryModel.getName();
            if (categoryPid.equals(categoryModel.getId())) {
                currentItem = i;
            }
            list.add(TourItemFragment.getInstance(type, categoryPid, categoryModel.getId()));
        }
        adapter = new ViewPagerAdapter(getSupportFragmentManager(), list, title);

        viewPager.setAdapter(adapter);
        // Keeps up to three pages on each side of the current one alive, so their fragments stay
        // in the list's reachable state for refreshes.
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
        if (currentItem > list.size()) {
            currentItem = list.size() - 1;
        }
        if (currentItem < 0) {
            currentItem = 0;
        }
        viewPager.setCurrentItem(currentItem);
    }
}
