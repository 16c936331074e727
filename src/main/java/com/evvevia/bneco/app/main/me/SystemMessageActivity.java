/*
 * Shows a pull-to-refresh list of system notification messages. ButterKnife binds the views,
 * initRecyclerView wires the adapter and refresh listener, and a GTurnPage built over the refresh
 * view, adapter and list takes each response and closes the loading state. autoRefresh starts the
 * first fetch, and getData runs again on every pull-down.
 */
package com.evvevia.bneco.app.main.me;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.SystemMsgAdapter;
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

public class SystemMessageActivity extends BaseActivity {

    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;

    private Navigator navigator;
    private UserAPI userAPI;

    private GTurnPage gTurnPage;
    private SystemMsgAdapter adapter;

    @Override
    protected MManagerAble getDevManager() {
        // A fresh ManagerMrMo is returned on each call rather than a cached one.
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_refresh_recycler_view;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("通知消息");
        // Binding must come before initRecyclerView, since the @BindView fields stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this);

        initRecyclerView();

        userAPI = new UserAPI(getMContext());
        navigator = new Navigator(getMContext());
        // GTurnPage is built only after initRecyclerView, because it needs the adapter created
        // there.
        gTurnPage = new GTurnPage(refreshView, adapter, recyclerView);
        // Runs last so that userAPI and gTurnPage, both used by getData through the refresh
        // listener, are already assigned.
        refreshView.autoRefresh();
    }

    private void initRecyclerView() {
        adapter = new SystemMsgAdapter(getMContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setBackgroundColor(MResourseUtil.getColor(getMContext(), R.color.cl_f3f3f3));
        adapter.setOnItemClickListener((view, data, position) -> {

        });
        refreshView.setEmptyView(new MEmptyView(getMContext()));
        // Only the pull-to-refresh listener fetches data here; no load-more listener is set on the
        // list, so no further pages are requested.
        refreshView.setOnMRefreshListener(view -> getData());
    }

    private void getData() {
        userAPI.getInterestedList(new MHttpResponseImpl<InterestedModel>(){

            @Override
            public void onSuccessResult(int statusCode, InterestedModel interestedModel) {
                // The whole response model goes to GTurnPage, which fills the adapter from it.
                gTurnPage.setObject(interestedModel);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Called from onFinish rather than onSuccessResult, so the refresh state is closed
                // whenever the request ends, not only when it succeeds.
                gTurnPage.loadListViewDataFinish();
            }
        });
    }
}
