/*
 * Shows a paged list of withdrawal records fetched through MoneyAPI. onCreateM binds the views,
 * sets up the adapter and listeners, builds GTurnPage over the refresh view, adapter and recycler
 * view, then starts an automatic refresh. Pull-to-refresh and load-more both call getData. getData
 * asks GTurnPage for the page number to request, passes a successful response back to it, and
 * tells it in onFinish that loading is over.
 */
package com.evvevia.bneco.app.wallet;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.TakeMoneyRecordAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.MoneyAPI;
import com.evvevia.bneco.net.model.TakeMoneyListModel;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MEmptyView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MResourseUtil;

public class TakeMoneyRecordActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;

    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;

    private TakeMoneyRecordAdapter adapter;
    private MoneyAPI moneyAPI;
    private Navigator navigator;
    private GTurnPage gTurnPage;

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
        setHeaderTitle("提现记录");
        ButterKnife.bind(this);

        initRecyclerView();

        moneyAPI = new MoneyAPI(getMContext());
        navigator = new Navigator(getMContext());
        // GTurnPage is given the adapter instance, so initRecyclerView must have run first or it
        // would receive null.
        gTurnPage = new GTurnPage(refreshView, adapter, recyclerView);

        // Must come after moneyAPI and gTurnPage are assigned, because the refresh listener calls
        // getData, which uses both.
        refreshView.autoRefresh();
    }

    private void initRecyclerView() {
        adapter = new TakeMoneyRecordAdapter(getMContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setBackgroundColor(MResourseUtil.getColor(getMContext(), R.color.cl_f3f3f3));
        adapter.setOnItemClickListener((view, data, position) -> {

        });
        refreshView.setEmptyView(new MEmptyView(getMContext()));
        // Refresh and load-more share one loader; GTurnPage's page state decides whether a first
        // or a following page is requested.
        refreshView.setOnMRefreshListener(view -> getData());
        recyclerView.setOnMLoadingMoreListener(view -> getData());
    }

    private void getData() {
        moneyAPI.checkTakeMoneyList(gTurnPage.getNextPage(), new MHttpResponseImpl<TakeMoneyListModel>() {
            @Override
            public void onSuccessResult(int statusCode, TakeMoneyListModel takeMoneyListModel) {
                // GTurnPage takes the parsed page and handles it together with the adapter and
                // views it was built with.
                gTurnPage.setObject(takeMoneyListModel);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs in onFinish rather than onSuccessResult, so the refresh or load-more
                // indicator is ended through GTurnPage in the finish callback rather than only
                // when a result is delivered.
                gTurnPage.loadListViewDataFinish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
