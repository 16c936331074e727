/*
 * Lists a seller's goods in a non-refreshing recycler view inside the shop page. The view is bound
 * in onCreateView, the adapter and its click handling are built in onMActivityCreated, and setData
 * then feeds the goods list and seller id into that adapter. Tapping an item opens that product's
 * detail page.
 */
package com.evvevia.bneco.app.mall;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.ShopGoodsAdapter;
import com.evvevia.bneco.base.BaseFragment;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.net.model.SellerInfoModel;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MEmptyView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mutils.MResourseUtil;

public class ShopGoodsFragment extends BaseFragment {


    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;

    private ShopGoodsAdapter adapter;
    private Navigator navigator;
    private GTurnPage gTurnPage;

    private String sellerId = "";

    /**
     * Creates the fragment with an empty argument bundle; the generic return lets callers assign
     * it to any Fragment type without casting.
     */
    public static final <T extends Fragment> T getInstance(){
        Bundle bundle = new Bundle();
        Fragment fragment = new ShopGoodsFragment();
        fragment.setArguments(bundle);
        return (T) fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_refresh_recycler_view;
    }

    @Override
    protected void onMActivityCreated(@Nullable Bundle savedInstanceState) {
        initRecyclerView();
        // Built after initRecyclerView, because it needs the adapter to exist.
        gTurnPage = new GTurnPage(refreshView, adapter, recyclerView);
        navigator = new Navigator(getMContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the views here so they are ready when initRecyclerView runs later in the
        // lifecycle.
        ButterKnife.bind(this, view);
        return view;
    }

    private void initRecyclerView() {
        adapter = new ShopGoodsAdapter(getMContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setBackgroundColor(MResourseUtil.getColor(getMContext(), R.color.cl_f3f3f3));
        // Pull-to-refresh and auto-loading are both switched off, so the listeners below are never
        // needed and stay empty.
        recyclerView.enableAutoLoadView(false);
        adapter.setOnItemClickListener((view, data, position) -> {
            SellerInfoModel.SendListBean model = data;
            navigator.toGoodsDetail(model.getId());
        });

        refreshView.setEnableRefresh(false);
        refreshView.setEmptyView(new MEmptyView(getMContext()));
        refreshView.setOnMRefreshListener(view -> {

        });
        recyclerView.setOnMLoadingMoreListener(view -> {

        });
    }

    /**
     * Must be called after onMActivityCreated, since it writes into the adapter created there.
     */
    public void setData(SellerInfoModel model) {
        sellerId = model.getSeller_id();
        // The adapter receives the seller id along with the goods so each item is tied to this
        // shop.
        adapter.setSellerId(sellerId);
        adapter.addItem(model.getNew_list(), true);
    }
}
