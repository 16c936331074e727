/*
 * Shows goods for one sale type, read from the fragment arguments, in a paged list under a
 * horizontal category strip. onMActivityCreated builds both lists, then the paging helper, API
 * client and navigator, and starts a refresh. Pull-to-refresh clears the category and reloads,
 * picking a category reloads with a progress indicator, and load-more repeats the same request.
 * Each response rebuilds the category strip only when no category is selected, then goes to
 * GTurnPage.
 */
package com.evvevia.bneco.app.mall;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.DiscountCategoryAdapter;
import com.evvevia.bneco.adapter.SaleGoodsAdapter;
import com.evvevia.bneco.base.BaseFragment;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.net.api.HomeAPI;
import com.evvevia.bneco.net.model.SalesGoodsListModel;
import com.evvevia.bneco.utils.ProjectUtil;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MEmptyView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MNumberUtil;
import com.evvevia.mutils.MResourseUtil;
import com.evvevia.mutils.MUnitConversionUtil;

public class DiscountGoodsItemFragment extends BaseFragment {
    /**
     * These views are bound in onCreateView by ButterKnife, so they are usable only after it
     * returns.
     */
    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;
    @BindView(R.id.categoryView)
    RecyclerView categoryView;
    @BindView(R.id.timeView)
    LinearLayout timeView;
    @BindView(R.id.tvTime)
    TextView tvTime;
    private Navigator navigator;
    private HomeAPI homeAPI;
    private GTurnPage gTurnPage;
    private SaleGoodsAdapter adapter;
    private DiscountCategoryAdapter categoryAdapter;
    public static final String PARAMS_INT_SALE_TYPE = "params_int_sale_type";
    /**
     * null means no category was chosen; the response handler then reloads the category strip and
     * selects its first entry.
     */
    private String categoryId = null;

    //销售类型:1限时惠,2限量抢,3满赠
    public static final int SALE_TYPE_TIME_LIMIT = 1;
    public static final int SALE_TYPE_COUNT_LIMIT = 2;
    public static final int SALE_TYPE_BUY_GIVE = 3;

    /**
     * The type string is converted to int, so "2" stores the count-limit type. The unchecked cast
     * lets callers assign the result to any Fragment type, and a mismatch fails with
     * ClassCastException at the assignment.
     */
    public static final <T extends Fragment> T getInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putInt(PARAMS_INT_SALE_TYPE, MNumberUtil.convertToint(type));
        Fragment fragment = new DiscountGoodsItemFragment();
        fragment.setArguments(bundle);
        return (T) fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discount_goods;
    }

    @Override
    protected void onMActivityCreated(@Nullable Bundle savedInstanceState) {
        initRecyclerView();
        initCategoryView();
        // GTurnPage takes the adapter, so initRecyclerView must run first.
        gTurnPage = new GTurnPage(refreshView, adapter, recyclerView);
        homeAPI = new HomeAPI(getMContext());
        navigator = new Navigator(getMContext());
        refreshView.autoRefresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    private void initCategoryView() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) categoryView.getLayoutParams();
        // A missing argument falls back to the time-limit type.
        int type = getArguments().getInt(PARAMS_INT_SALE_TYPE, SALE_TYPE_TIME_LIMIT);
        int layoutId = R.layout.item_discount_category;
        // The count-limit type shows the remaining-count bar, gives the strip a red background and
        // 0 dp height and uses the time item layout. All other types get a 45 dp white strip and
        // hide that bar.
        if (type == SALE_TYPE_COUNT_LIMIT) {
            layoutParams.height = MUnitConversionUtil.dpToPx(getMContext(), 0);
            categoryView.setBackgroundColor(Color.RED);
            timeView.setVisibility(View.VISIBLE);
            layoutId = R.layout.item_discount_time;
        } else {
            layoutParams.height = MUnitConversionUtil.dpToPx(getMContext(), 45);
            categoryView.setBackgroundColor(Color.WHITE);
            timeView.setVisibility(View.GONE);
        }
        categoryView.setLayoutParams(layoutParams);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getMContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        categoryView.setLayoutManager(layoutManager);
        categoryView.setNestedScrollingEnabled(false);
        categoryAdapter = new DiscountCategoryAdapter(getMContext(), type, layoutId);
        categoryAdapter.setSaleType(type);
        categoryView.setAdapter(categoryAdapter);
        // Keeping the chosen id means the response will not reload the strip, so the selection
        // survives; the reload shows a progress indicator.
        categoryAdapter.setOnSelectListener(categoryId -> {
            this.categoryId = categoryId;
            refreshView.setIsRefreshStatus(true);
            getData(true);
            categoryView.smoothScrollToPosition(categoryAdapter.getSelectPosition());
        });
    }

    private void initRecyclerView() {
        int type = getArguments().getInt(PARAMS_INT_SALE_TYPE, SALE_TYPE_TIME_LIMIT);
        adapter = new SaleGoodsAdapter(getMContext());
        adapter.setSalesType(type);
        recyclerView.setAdapter(adapter);
        recyclerView.enableAutoLoadView(false);
        recyclerView.setBackgroundColor(MResourseUtil.getColor(getMContext(), R.color.cl_f2f3f4));
        adapter.setOnItemClickListener((view, data, position) -> {
            SalesGoodsListModel.ListBean goods = data;
            navigator.toGoodsDetail(goods.getId());
        });
        refreshView.setEmptyView(new MEmptyView(getMContext()));
        refreshView.setOnMRefreshListener(view -> {
            // Clearing the category makes the response reload the strip and reselect position 0.
            this.categoryId = null;
            getData(false);
        });
        // Load-more keeps the current categoryId, so paging stays inside the chosen category.
        recyclerView.setOnMLoadingMoreListener(view -> getData(false));
    }

    private void getData(boolean isShowProgress) {
        int type = getArguments().getInt(PARAMS_INT_SALE_TYPE, SALE_TYPE_TIME_LIMIT);
        homeAPI.getSalesGoods(type, categoryId, isShowProgress, new MHttpResponseImpl<SalesGoodsListModel>() {
            @Override
            public void onSuccessResult(int code, SalesGoodsListModel model) {
                if (categoryId == null) {
                    categoryAdapter.addItem(model.getHeader(), true);
                    categoryAdapter.select(0);
                    categoryView.smoothScrollToPosition(0);
                }
                // The count is set for every sale type, but timeView is visible only for the
                // count-limit type.
                tvTime.setText("今日还剩" + ProjectUtil.formatCount(model.getAll()) + "件商品");
                gTurnPage.setObject(model);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) categoryView.getLayoutParams();
                // Only the count-limit type changes the strip height here; other types keep the
                // height set in initCategoryView.
                if (categoryAdapter.isEmpty()) {
                    if (type == SALE_TYPE_COUNT_LIMIT) {
                        layoutParams.height = 0;
                    }
                } else {
                    if (type == SALE_TYPE_COUNT_LIMIT) {
                        layoutParams.height = MUnitConversionUtil.dpToPx(getMContext(), 0);
                    }
                }
                categoryView.setLayoutParams(layoutParams);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                gTurnPage.loadListViewDataFinish();
            }
        });
    }
}
