/*
 * Shows a pull-to-refresh list filled by UserAPI.getLevelCouponList, with a VipTribeView header
 * above the items. onCreateM binds the views, creates the API and then the adapter, builds
 * GTurnPage from the refresh view, adapter and list, and calls autoRefresh for the first load.
 * Pull-down and load-more both run getData. On success, getData gives the model to GTurnPage and
 * the user info to the header, and onFinish tells GTurnPage that loading has ended.
 */
package com.evvevia.bneco.app.promote;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.VipTribeAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.LevelCouponModel;
import com.evvevia.bneco.widget.view.VipTribeView;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;

public class VipTribeActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;
    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;

    private GTurnPage gTurnPage;
    private VipTribeAdapter adapter;
    private Navigator navigator;
    private UserAPI userAPI;
    private VipTribeView headerView;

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
        setHeaderTitle("会员部落");
        // Binding must come before initRecyclerView and GTurnPage, which use recyclerView and
        // refreshView.
        ButterKnife.bind(this);

        // Created before initRecyclerView because the adapter receives it in its constructor.
        userAPI = new UserAPI(getMContext());

        initRecyclerView();
        navigator = new Navigator(getMContext());

        // Built after initRecyclerView so the adapter exists. It must be ready before autoRefresh,
        // because getData's callbacks use it.
        gTurnPage = new GTurnPage(refreshView, adapter, recyclerView);
        refreshView.autoRefresh();
    }

    private void initRecyclerView() {
        adapter = new VipTribeAdapter(getMContext(), userAPI);
        recyclerView.setAdapter(adapter);
        recyclerView.enableAutoLoadView(false);

        headerView = new VipTribeView(getMContext());
        adapter.addHeaderView(headerView);
        adapter.setOnItemClickListener((view, data, position) -> {
        });

        // Refresh and load-more issue the identical request, and getData passes no page argument
        // of its own.
        refreshView.setOnMRefreshListener(view -> getData());
        recyclerView.setOnMLoadingMoreListener(view -> getData());
    }

    private void getData() {
        userAPI.getLevelCouponList(new MHttpResponseImpl<LevelCouponModel>() {
            @Override
            public void onSuccessResult(int statusCode, LevelCouponModel model) {
                gTurnPage.setObject(model);

                // The header is rewritten from every response, including load-more ones.
                headerView.setData(model.getUserInfo());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the refresh or load-more state after the base onFinish has run.
                gTurnPage.loadListViewDataFinish();
            }
        });
    }
}
