/*
 * Shows an order-management screen: a scrollable tab strip over six order-list fragments, all
 * built with data type "0" and each with a different status code from "-1" to "4". onCreateM sets
 * the title, binds the views, adds a right-hand menu that opens the order-type screen, then builds
 * the pager. The starting tab comes from an int Intent extra. The fragment list is kept as a field
 * so that a RESULT_OK from any launched activity reloads every page.
 */
package com.evvevia.bneco.app.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.ViewPagerAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.mandroidlib.app.MManagerAble;

import java.util.ArrayList;
import java.util.List;

public class OrderManagementActivity extends BaseActivity<OrderManagementImpl>implements
        OrderManagementView
{

    /**
     * Intent extra key for the zero-based index of the tab to open first; when the extra is
     * absent, the first tab is used.
     */
    public static final String PARAMS_OPTION_INT_POSITION = "params_option_int_position";

    private List<OrderItemFragment> list;

    @Override
    protected MManagerAble getDevManager()
    {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_order_management;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState)
    {
        setHeaderTitle("订单管理");
        // Binding must happen before initViewPager, which uses viewPager and tabLayout.
        ButterKnife.bind(this);

        headerViewAble.isShowMenuRightOneView(true);
        headerViewAble.setMenuRightViewOne(0, "分类订单");
        headerViewAble.setOnClickRightMenuOneListener(v -> new Navigator(getMContext()).toOrderType());
        initViewPager();
    }

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    private ViewPagerAdapter viewPagerAdapter;

    private void initViewPager()
    {
        list = new ArrayList<>();

        // Fragments and titles are paired by index, so the six status codes and the six titles
        // must stay in the same order; for example, index 1 pairs status "0" with the second
        // title.
        String data_type = "0";
        list.add(OrderItemFragment.getInstance(data_type, "-1"));
        list.add(OrderItemFragment.getInstance(data_type, "0"));
        list.add(OrderItemFragment.getInstance(data_type, "1"));
        list.add(OrderItemFragment.getInstance(data_type, "2"));
        list.add(OrderItemFragment.getInstance(data_type, "3"));
        list.add(OrderItemFragment.getInstance(data_type, "4"));
        String[] titles = {"全部订单", "待付款", "待发货", "可使用", "待评价", "退款/售后"};
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), list, titles);
        viewPager.setAdapter(viewPagerAdapter);
        // Keeps three pages on each side of the current one alive, so switching between nearby
        // tabs does not rebuild their fragments.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewPager);

        // setupWithViewPager is called again after the mode change, which links the tabs to the
        // pager a second time.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setupWithViewPager(viewPager);

        // All three callbacks are empty, so switching pages relies only on the link made by
        // setupWithViewPager.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
        {
            @Override
            public void onTabSelected(TabLayout.Tab tab)
            {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab)
            {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab)
            {

            }
        });

        int position = getIntent().getIntExtra(
                OrderManagementActivity.PARAMS_OPTION_INT_POSITION, 0);
        viewPager.setCurrentItem(position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Any RESULT_OK reloads all six fragments, not just the visible one, whatever the
        // requestCode.
        if (resultCode == RESULT_OK)
        {
            for (OrderItemFragment orderItemFragment : list)
            {
                orderItemFragment.onRefresh();
            }
        }
    }
}
