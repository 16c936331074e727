/*
 * Shows the goods of one order so the user can pick one to review. The order id always comes from
 * the PARAMS_ORDER_ID intent extra. Setup binds views, wires the adapter and listeners, creates
 * the API, navigator and paging helper, and only then calls autoRefresh, whose listener calls
 * getData. getData fetches the order detail and hands its goods list to the adapter, and onFinish
 * stops the refresh indicator. Coming back with RESULT_OK from the review screen starts another
 * refresh so each item's comment flag is current.
 */
package com.evvevia.bneco.app.order.comment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.GoodsCommentAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.OrderAPI;
import com.evvevia.bneco.net.model.OrderDetailModel;
import com.evvevia.mandroidlib.adapter.MRecyclerViewAdapter;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.autoloadview.OnMLoadingMoreListener;
import com.evvevia.mandroidlib.widget.refreshview.MEmptyView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mandroidlib.widget.refreshview.OnMRefreshViewListener;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MToast;

public class GoodsCommentActivity extends BaseActivity {
    public static final String PARAMS_ORDER_ID = "params_order_id";
    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;
    private GoodsCommentAdapter adapter;
    private GTurnPage gTurnPage;
    private OrderAPI orderAPI;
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
        setHeaderTitle("选择评论商品");
        // Binding must come before initRecyclerView, which uses refreshView and recyclerView.
        ButterKnife.bind(this);
        initRecyclerView();

        // Created before autoRefresh, because the refresh listener calls getData, which needs
        // orderAPI.
        orderAPI = new OrderAPI(getMContext());
        navigator = new Navigator(getMContext());
        // Takes the adapter, so initRecyclerView must have run first or it would receive null.
        gTurnPage = new GTurnPage(refreshView, adapter, recyclerView);
        refreshView.autoRefresh();
    }

    private void initRecyclerView() {
        adapter = new GoodsCommentAdapter(getMContext());
        recyclerView.setAdapter(adapter);
        // Loading more still calls getData below, which fetches the whole order again rather than
        // a next page.
        recyclerView.enableAutoLoadView(false);
        adapter.setOnItemClickListener(new MRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                OrderDetailModel.ListBean model = (OrderDetailModel.ListBean) data;
                // The literal goes first, so a null flag does not throw; any value other than "1",
                // null included, opens the review screen.
                if ("1".equals(model.getIs_comment())) {
                    MToast.show(getMContext(), "该商品已经评论过");
                } else {
                    String orderId = getIntent().getStringExtra(PARAMS_ORDER_ID);
                    navigator.toOrderComment(orderId, model.getGoodsid(), model, 1);
                }
            }
        });
        refreshView.setEmptyView(new MEmptyView(getMContext()));
        refreshView.setOnMRefreshListener(new OnMRefreshViewListener() {
            @Override
            public void onRefresh(View swipeRefreshLayout) {
                getData();
            }
        });
        recyclerView.setOnMLoadingMoreListener(new OnMLoadingMoreListener() {
            @Override
            public void onLoadingMore(View moreView) {
                getData();
            }
        });
    }

    private void getData() {
        String orderId = getIntent().getStringExtra(PARAMS_ORDER_ID);
        orderAPI.getOrderDetail(orderId, new MHttpResponseImpl<OrderDetailModel>() {
            @Override
            public void onSuccessResult(int statusCode, OrderDetailModel orderDetailModel) {
                // Refresh and load more both end here with the full list and the flag true.
                adapter.addItem(orderDetailModel.getList(), true);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The indicator stops here instead of in onSuccessResult, so ending it does not
                // depend on a successful response.
                refreshView.refreshComplete();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts; only the result code decides whether to reload.
        if (Activity.RESULT_OK == resultCode) {
            refreshView.autoRefresh();
        }
    }
}
