/*
 * Lists the user's exchange records page by page. onCreateM binds the views and creates the
 * adapter in initRecyclerView. It then creates PlayAPI, a Navigator and the GTurnPage pager over
 * the refresh view, adapter and list, and finally starts a refresh. Refresh and load-more both
 * call getData. getData requests PlayAPI.exchangeWelfareList for gTurnPage's next page, passes a
 * successful response to setObject and calls loadListViewDataFinish in onFinish.
 */
package com.evvevia.bneco.app.mall.welfare;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.WelfareChangeRecordAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.PlayAPI;
import com.evvevia.bneco.net.model.WelfareChangRecordModel;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MEmptyView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MResourseUtil;

/**
 * 兑换记录
 */
public class WelfareChangeRecordActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;
    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;

    private WelfareChangeRecordAdapter adapter;
    private GTurnPage gTurnPage;

    private PlayAPI playAPI;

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

        setHeaderTitle("兑换记录");

        ButterKnife.bind(this);

        // Has to come before the GTurnPage construction below, which takes the adapter created in
        // here.
        initRecyclerView();

        playAPI = new PlayAPI(getMContext());
        navigator = new Navigator(getMContext());

        gTurnPage = new GTurnPage(refreshView, adapter, recyclerView);

        // Comes last so that playAPI and gTurnPage are assigned before getData can run from the
        // refresh listener.
        refreshView.autoRefresh();//自动刷新

    }

    private void initRecyclerView() {

        adapter = new WelfareChangeRecordAdapter(getMContext());

        recyclerView.setAdapter(adapter);

        recyclerView.setBackgroundColor(MResourseUtil.getColor(getMContext(), R.color.cl_f3f3f3));

        adapter.setOnItemClickListener((view, data, position) -> {

        });

        refreshView.setEmptyView(new MEmptyView(getMContext()));
        refreshView.setOnMRefreshListener(view -> getData());
        // Pull-to-refresh and scrolling to the end share getData; the page number comes only from
        // gTurnPage.getNextPage.
        recyclerView.setOnMLoadingMoreListener(view -> getData());

    }

    private void getData() {

        playAPI.exchangeWelfareList(gTurnPage.getNextPage(), new MHttpResponseImpl<WelfareChangRecordModel>() {
            @Override
            public void onSuccessResult(int statusCode, WelfareChangRecordModel welfareChangRecordModel) {
                gTurnPage.setObject(welfareChangRecordModel);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Placed in onFinish rather than onSuccessResult, so closing the refresh or
                // load-more state does not depend on the success callback.
                gTurnPage.loadListViewDataFinish();
            }
        });

    }

}
