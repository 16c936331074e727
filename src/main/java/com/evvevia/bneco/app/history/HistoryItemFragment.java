/*
 * Shows one kind of browsing history, goods or shops, in a pull-to-refresh list. The type arrives
 * in the arguments from getInstance and chooses both the row layout and where a tapped row
 * navigates. Pull-to-refresh and load-more both call getData. getData advances GTurnPage, requests
 * history of this type from UserAPI, hands the result to GTurnPage, and ends the loading state
 * when the request finishes. onRefresh lets the hosting activity start the same reload from
 * outside.
 */
package com.evvevia.bneco.app.history;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.HistoryItemAdapter;
import com.evvevia.bneco.base.BaseFragment;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.HistoryModel;
import com.evvevia.mandroidlib.adapter.MRecyclerViewAdapter;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.autoloadview.OnMLoadingMoreListener;
import com.evvevia.mandroidlib.widget.refreshview.MEmptyView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mandroidlib.widget.refreshview.OnMRefreshViewListener;
import com.evvevia.mhttplib.MHttpResponseImpl;

public class HistoryItemFragment extends BaseFragment {

    public static final String PARAMS_INT_TYPE = "params_int_type";
    /**
     * These values are what UserAPI receives as the history type; they are not page indexes.
     */
    public static final int TYPE_GOODS = 1;  //商品
    public static final int TYPE_SHOP = 2;  //商家

    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;
    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;

    private HistoryItemAdapter adapter;
    private GTurnPage gTurnPage;

    private int type = TYPE_GOODS;
    private UserAPI userAPI;

    private Navigator navigator;

    public static final <T extends Fragment> T getInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(PARAMS_INT_TYPE, type);
        Fragment fragment = new HistoryItemFragment();
        fragment.setArguments(bundle);
        return (T) fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_refresh_recycler_view;
    }

    @Override
    protected void onMActivityCreated(@Nullable Bundle savedInstanceState) {
        // Bundle.getInt returns 0 for a missing key, and 0 matches neither constant, so such a
        // fragment uses the goods row layout and goods navigation.
        type = getArguments().getInt(PARAMS_INT_TYPE);

        // The adapter must exist before GTurnPage is built, because GTurnPage receives it.
        initRecyclerView();

        gTurnPage = new GTurnPage(refreshView, adapter, recyclerView);

        userAPI = new UserAPI(getMContext());
        navigator = new Navigator(getMContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    private void initRecyclerView() {
        int resId = R.layout.item_history_goods;
        if (type == TYPE_SHOP) resId = R.layout.item_history_shop;
        adapter = new HistoryItemAdapter(getMContext(), resId);
        adapter.setOnItemClickListener(new MRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                // Shop rows open the shop by seller id; every other type opens goods detail by the
                // item id.
                int type = getArguments().getInt(PARAMS_INT_TYPE);
                HistoryModel.HistoryItemModel historyItemModel = (HistoryModel.HistoryItemModel) data;
                if (type == TYPE_SHOP) navigator.toShop(historyItemModel.getSeller_id());
                else navigator.toGoodsDetail(historyItemModel.getId());
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.enableAutoLoadView(false); // 不启用自动加载更多

        MEmptyView emptyView = new MEmptyView(getMContext());
        emptyView.setEmptyMsg(R.mipmap.history_empty, "暂无浏览记录", "");
        refreshView.setEmptyView(emptyView);

        refreshView.setOnMRefreshListener(new OnMRefreshViewListener() {
            @Override
            public void onRefresh(View view) {
                getData();
            }
        });
        recyclerView.setOnMLoadingMoreListener(new OnMLoadingMoreListener() {
            @Override
            public void onLoadingMore(View view) {
                getData();
            }
        });
        refreshView.autoRefresh();
    }

    public void onRefresh() {
        // refreshView is null until onCreateView binds the views, so a call from
        // HistoryActivity.clean before then does nothing.
        if (refreshView != null) refreshView.autoRefresh();
    }

    public void getData() {
        // The page counter advances before the request is sent; refresh and load-more both take
        // this path.
        gTurnPage.getNextPage();
        userAPI.viewHistory(type, new MHttpResponseImpl<HistoryModel>() {
            @Override
            public void onSuccessResult(int statusCode, HistoryModel historyModel) {
                gTurnPage.setObject(historyModel);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // GTurnPage is told here, in onFinish, that the load is over. This is separate
                // from setObject, which runs only in onSuccessResult.
                gTurnPage.loadListViewDataFinish();
            }
        });
    }
}
