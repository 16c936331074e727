/*
 * Shows a paged list of comments for either a goods item or a seller, using the id and the kind
 * passed in by the launching intent. The refresh listener calls getData, which asks OrderAPI for
 * the page that GTurnPage reports as next. The reply goes back to GTurnPage through setObject, and
 * GTurnPage's loading state is ended in onFinish. GTurnPage shares the adapter, refresh view and
 * list with the activity, so those must exist before it is built.
 */
package com.evvevia.bneco.app.order.comment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.OrderCommentAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.OrderAPI;
import com.evvevia.bneco.net.model.OrderCommentListModel;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MEmptyView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;

public class OrderCommentAllActivity extends BaseActivity {
    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;

    /**
     * 商品
     **/
    public static final int TYPE_GOODS = 0;
    /**
     * 卖家
     **/
    public static final int TYPE_SELLER = 1;
    /**
     * Intent extra keys read in getData; callers must put the id as a String and the type as an
     * int.
     */
    public static final String PARAMS_INT_TYPE = "params_int_type";
    public static final String PARAMS_ID = "params_id";

    private OrderCommentAdapter adapter;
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
        setHeaderTitle("所有评论");

        ButterKnife.bind(this);
        initRecyclerView();

        orderAPI = new OrderAPI(getMContext());
        navigator = new Navigator(getMContext());

        // Must come after initRecyclerView, because GTurnPage takes the adapter created there.
        // orderAPI must also be set before autoRefresh, since the refresh listener calls getData,
        // which uses both orderAPI and gTurnPage.
        gTurnPage = new GTurnPage(refreshView, adapter, recyclerView);
        refreshView.autoRefresh();
    }

    private void initRecyclerView() {
        adapter = new OrderCommentAdapter(getMContext());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((view, data, position) -> {

        });

        refreshView.setEmptyView(new MEmptyView(getMContext()));
        refreshView.setOnMRefreshListener(view -> {
            getData();
        });
    }

    private void getData() {
        String id = getIntent().getStringExtra(PARAMS_ID);
        // When no type extra was supplied, the request falls back to TYPE_GOODS (0).
        int type = getIntent().getIntExtra(PARAMS_INT_TYPE, TYPE_GOODS);

        // The page number comes from GTurnPage, so a refresh and a later load-more request ask for
        // different pages without any counter being kept in this class.
        orderAPI.getCommentList(type, 1, id, gTurnPage.getNextPage(), new MHttpResponseImpl<OrderCommentListModel>() {
            @Override
            public void onSuccessResult(int requestId, OrderCommentListModel data) {
                gTurnPage.setObject(data);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ending the loading state here, separately from the success callback that stores
                // the data, keeps the refresh indicator handling apart from the data handling.
                gTurnPage.loadListViewDataFinish();
            }
        });
    }
}
