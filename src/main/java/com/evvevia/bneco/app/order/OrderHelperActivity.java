/*
 * Shows the user's orders in a list that supports pull to refresh and automatic loading of more
 * pages. Both a refresh and a load-more call getData, which takes the next page number from
 * GTurnPage and requests orders with the fixed arguments "0" and "-1". On success, covertData
 * flattens each order into display rows and hands them to GTurnPage. onFinish then updates the
 * load-more footer and the empty view, whether or not the request succeeded.
 */
package com.evvevia.bneco.app.order;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.OrderHelperAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.OrderAPI;
import com.evvevia.bneco.net.model.OrderDetailModel;
import com.evvevia.bneco.net.model.OrderListModel;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MEmptyView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MResourseUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderHelperActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;
    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;

    /**
     * Last successful response. It is never reset, so an onFinish after a failed request sees the
     * previous model, or null if no request has succeeded yet.
     */
    private OrderListModel temOrderListModel;
    private OrderHelperAdapter adapter;
    private OrderAPI orderAPI;
    private GTurnPage gTurnPage;
    private Navigator navigator;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_refresh_recycler_view;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("订单助手");
        // Must run before initRecyclerView, which uses recyclerView and refreshView.
        ButterKnife.bind(this);
        initRecyclerView();
        orderAPI = new OrderAPI(getMContext());
        navigator = new Navigator(getMContext());
        // GTurnPage needs the adapter made in initRecyclerView, and getData calls it, so it must
        // exist before autoRefresh starts the first load.
        gTurnPage = new GTurnPage(refreshView, adapter, recyclerView);
        refreshView.autoRefresh();
    }

    private void initRecyclerView() {
        adapter = new OrderHelperAdapter(getMContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setBackgroundColor(MResourseUtil.getColor(getMContext(), R.color.cl_f3f3f3));

        adapter.setOnItemClickListener((view, data, position) -> {
        });
        refreshView.setEmptyView(new MEmptyView(getMContext()));
        refreshView.setOnMRefreshListener(view -> getData());
        recyclerView.setOnMLoadingMoreListener(view -> getData());
    }

    public void getData () {
        int page = gTurnPage.getNextPage();
        // One listener serves both refresh and load-more; GTurnPage alone decides whether the rows
        // replace or extend the list.
        orderAPI.getOrderList("0", "-1", page, new MHttpResponseImpl<OrderListModel>() {
            @Override
            public void onSuccessResult(int statusCode, OrderListModel model) {
                temOrderListModel = model;
                covertData(model);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                loadListViewDataFinish(temOrderListModel);
            }
        });
    }

    /**
     * Each order becomes a header row of type 0, one row of type 1 per goods item, and a menu row
     * of type 2 that is a clone of the order, because the order object's own type is already 0.
     * For example, orders with 3 and 1 goods give 8 rows typed 0,1,1,1,2,0,1,2, and an order with
     * no goods gives just 0,2. The raw list holds both order and goods objects.
     */
    private void covertData(OrderListModel model) {
        List tem = new ArrayList<>();
        int size = model.getList().size();
        for (int i = 0; i < size; i++) {
            OrderDetailModel item = model.getList().get(i);
            item.setItemType(0);
            tem.add(item);

            int sizeGoods = item.getList().size();
            for (int j = 0; j < sizeGoods; j++) {
                OrderDetailModel.ListBean goods = item.getList().get(j);
                goods.setItemType(1);
                tem.add(goods);
            }

            OrderDetailModel menu = item.clone();
            menu.setItemType(2);
            tem.add(menu);
        }
        // gTurnPage keeps the page: the first page replaces the rows, a later one adds to them.
        OrderListModel rows = new OrderListModel();
        rows.setList(tem);
        gTurnPage.setObject(rows);
    }

    /**
     * The footer is based on the number of orders in the response, not on rows: an empty page
     * marks loading finished and hides the footer, while any order keeps it ready for more. The
     * empty view instead follows the adapter, so rows from earlier pages keep it hidden.
     * refreshComplete ends the pull animation in every case.
     */
    private void loadListViewDataFinish(OrderListModel model) {
        List tem = new ArrayList<>();
        if (model != null) {
            tem.addAll(model.getList());
        }
        if (tem.isEmpty()) {
            recyclerView.showMoreViewStatusFinish();
            recyclerView.hideLoadingMoreView();
        } else {
            recyclerView.showMoreViewStatusMore();
        }

        if (adapter.isEmpty()) {
            refreshView.showEmptyView();
        } else {
            refreshView.hideEmptyView();
        }
        refreshView.refreshComplete();
    }
}
