/*
 * Shows one list of orders filtered by a type and a status, which getInstance stores in the
 * fragment's arguments. Views are bound in onCreateView; onMActivityCreated then sets up the
 * adapter and listeners, starts a refresh and creates the GTurnPage. Both refresh and load-more
 * ask the presenter to load orders into gTurnPage using the stored type and status. onRefresh and
 * getMRefreshViewAble let outside code start a refresh or reach the refresh view.
 */
package com.evvevia.bneco.app.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.OrderItemAdapter;
import com.evvevia.bneco.base.BaseFragment;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MEmptyView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewAble;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;

public class OrderItemFragment extends BaseFragment<OrderItemImpl> implements OrderItemView {

    public static final String PARAMS_STATUS = "params_status";
    public static final String PARAMS_TYPE = "params_type";

    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;
    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;

    private OrderItemAdapter adapter;
    private GTurnPage gTurnPage;

    /**
     * The caller chooses T and the cast is unchecked, so asking for a type other than
     * OrderItemFragment or one of its supertypes fails at the call site. initRecyclerView reads
     * both argument keys, so the fragment must be built here, where its arguments are set.
     */
    public final static <T extends Fragment> T getInstance(String type, String status) {
        Bundle bundle = new Bundle();
        bundle.putString(PARAMS_STATUS, status);
        bundle.putString(PARAMS_TYPE, type);
        Fragment fragment = new OrderItemFragment();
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
        // The refresh lambdas read the gTurnPage field each time they run, not when they are
        // created, so they use the instance assigned here.
        gTurnPage = new GTurnPage(refreshView, adapter, recyclerView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // initRecyclerView uses recyclerView and refreshView, so this binding to the inflated root
        // must happen before it.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    private void initRecyclerView() {
        String type = getArguments().getString(PARAMS_TYPE);
        String status = getArguments().getString(PARAMS_STATUS);
        adapter = new OrderItemAdapter(getMContext(), this);
        recyclerView.setAdapter(adapter);

        // Item clicks are ignored.
        adapter.setOnItemClickListener((view, data, position) -> {

        });
        refreshView.setEmptyView(new MEmptyView(getMContext()));
        // Refresh and load-more make the same call; gTurnPage decides whether the result replaces
        // or extends the list.
        refreshView.setOnMRefreshListener(view -> getPresenter().getOrderList(gTurnPage, type, status));
        recyclerView.setOnMLoadingMoreListener(view -> getPresenter().getOrderList(gTurnPage, type, status));
        refreshView.autoRefresh();
    }

    public MRefreshViewAble getMRefreshViewAble() {
        return refreshView;
    }

    public void onRefresh() {
        refreshView.autoRefresh();
    }
}
