/*
 * Shows a paged list of growth-record entries. onCreateM binds the views, builds the adapter and
 * the GTurnPage pager, then starts a refresh. Pull-to-refresh and load-more both go through
 * getData. getData asks PlayAPI.creditRecord for the page GTurnPage reports next and hands a
 * successful response to GTurnPage.setObject. In onFinish it calls loadListViewDataFinish so the
 * pager can close the refresh or load-more state.
 */
package com.evvevia.bneco.app.mall.welfare;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.GrowthRecordAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.PlayAPI;
import com.evvevia.bneco.net.model.GrowthRecordModel;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MEmptyView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MResourseUtil;

/**
 * 成长记录
 */
public class GrowthRecordActivity extends BaseActivity {



    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;
    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;

    private GrowthRecordAdapter adapter;
    private GTurnPage gTurnPage;

    private PlayAPI playAPI;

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

        setHeaderTitle("成长记录");

        ButterKnife.bind(this);
        // Must run before GTurnPage is built, because it creates the adapter that the GTurnPage
        // constructor receives; in the other order the pager would be given null.
        initRecyclerView();

        playAPI = new PlayAPI(getMContext());
        gTurnPage = new GTurnPage(refreshView, adapter, recyclerView);

        // Comes last so that playAPI and gTurnPage, which getData reads, are already assigned when
        // the refresh listener fires.
        refreshView.autoRefresh();

    }

    private void initRecyclerView() {

        adapter = new GrowthRecordAdapter(getMContext());

        recyclerView.setAdapter(adapter);

        recyclerView.setBackgroundColor(MResourseUtil.getColor(getMContext(),R.color.cl_f3f3f3));

        adapter.setOnItemClickListener((view, data, position) -> {

        });

        refreshView.setEmptyView(new MEmptyView(getMContext()));
        refreshView.setOnMRefreshListener(view -> getData());
        // Refresh and load-more share one getData; which page is fetched is left to
        // gTurnPage.getNextPage rather than decided here.
        recyclerView.setOnMLoadingMoreListener(view -> getData());

    }

    private void getData() {

        playAPI.creditRecord(gTurnPage.getNextPage(), new MHttpResponseImpl<GrowthRecordModel>() {

            @Override
            public void onSuccessResult(int statusCode, GrowthRecordModel growthRecordModel) {
                gTurnPage.setObject(growthRecordModel);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Sits in onFinish rather than onSuccessResult, so ending the refresh or load-more
                // state does not depend on the success callback.
                gTurnPage.loadListViewDataFinish();
            }
        });

    }

}
