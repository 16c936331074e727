/*
 * Lists the user's welfare entries with pull-to-refresh. onCreateM binds the views, sets up the
 * adapter and listeners, then builds a GTurnPage over the refresh view, adapter and list before
 * autoRefresh triggers getData. Every pull-down repeats the request, and GTurnPage receives both
 * the result and the end-of-load signal.
 */
package com.evvevia.bneco.app.main.me;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.WelfareAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.InterestedModel;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MEmptyView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MResourseUtil;

/**
 * 我的福利
 */

public class WelfareActivity extends BaseActivity {

    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;

    private Navigator navigator;
    private UserAPI userAPI;

    private GTurnPage gTurnPage;
    private WelfareAdapter adapter;

    @Override
    protected MManagerAble getDevManager() {
        // Each call creates a new ManagerMrMo instance.
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_refresh_recycler_view;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("我的福利");
        // Must run before initRecyclerView, which uses the bound refreshView and recyclerView
        // fields.
        ButterKnife.bind(this);

        initRecyclerView();

        userAPI = new UserAPI(getMContext());
        navigator = new Navigator(getMContext());
        // Depends on initRecyclerView having already created the adapter.
        gTurnPage = new GTurnPage(refreshView, adapter, recyclerView);
        // Placed last because the refresh it starts leads to getData, which uses userAPI and
        // gTurnPage.
        refreshView.autoRefresh();
    }

    private void initRecyclerView() {
        adapter = new WelfareAdapter(getMContext());
        recyclerView.setAdapter(adapter);
        // Uses a light grey from resources as the list background.
        recyclerView.setBackgroundColor(MResourseUtil.getColor(getMContext(), R.color.cl_f3f3f3));
        adapter.setOnItemClickListener((view, data, position) -> {

        });
        refreshView.setEmptyView(new MEmptyView(getMContext()));
        // A pull-down is the only trigger for getData, since no load-more listener is registered.
        refreshView.setOnMRefreshListener(view -> getData());
    }

    private void getData() {
        userAPI.getInterestedList(new MHttpResponseImpl<InterestedModel>(){

            @Override
            public void onSuccessResult(int statusCode, InterestedModel interestedModel) {
                // GTurnPage takes the response model and hands the rows on to the adapter.
                gTurnPage.setObject(interestedModel);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Closing the load in onFinish ends the refresh even when no success result is
                // delivered.
                gTurnPage.loadListViewDataFinish();
            }
        });
    }
}
