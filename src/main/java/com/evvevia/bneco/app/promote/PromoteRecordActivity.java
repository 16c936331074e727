/*
 * Lists the history of a score, page by page, in a pull-to-refresh list with load-more. Pulling to
 * refresh and scrolling to the end both call getData. getData asks UserAPI.pvRecord for the page
 * GTurnPage reports next and hands each response back to GTurnPage. GTurnPage is built from the
 * refresh view, adapter and list, so it sits between the network results and the rows shown.
 */
package com.evvevia.bneco.app.promote;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.PromoteRecordAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.PVRecordListModel;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MEmptyView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MResourseUtil;

/**
 * 描述: 才惟分值获取记录
 */
public class PromoteRecordActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;
    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;

    private UserAPI userAPI;
    /**
     * Holds the paging state that is shared by refresh and load-more; getData reads the next page
     * from it and feeds results into it.
     */
    private GTurnPage gTurnPage;
    private PromoteRecordAdapter adapter;
    private Navigator navigator;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_promote_record;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("才惟分值获取记录");
        ButterKnife.bind(this);
        initRecyclerView();
        userAPI = new UserAPI(getMContext());
        navigator = new Navigator(getMContext());
        // Must come after initRecyclerView, because the adapter it wraps is created there.
        gTurnPage = new GTurnPage(refreshView, adapter, recyclerView);
        // Called last so that any load it starts finds both userAPI and gTurnPage assigned, since
        // getData reads both.
        refreshView.autoRefresh();
    }

    private void initRecyclerView() {
        adapter = new PromoteRecordAdapter(getMContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setBackgroundColor(MResourseUtil.getColor(getMContext(), R.color.cl_f3f3f3));
        adapter.setOnItemClickListener((View view, Object data, int position) -> {
        });
        // The refresh view gets an empty view of its own to display when there are no records.
        refreshView.setEmptyView(new MEmptyView(getMContext()));
        refreshView.setOnMRefreshListener((View view) -> getData());
        recyclerView.setOnMLoadingMoreListener((View view) -> getData());
    }

    /**
     * Both refresh and load-more run this same request, and the page number comes only from
     * gTurnPage.
     */
    private void getData() {
        userAPI.pvRecord(gTurnPage.getNextPage(),
                new MHttpResponseImpl<PVRecordListModel>() {
                    @Override
                    public void onSuccessResult(int statusCode, PVRecordListModel pvRecordListModel) {
                        gTurnPage.setObject(pvRecordListModel);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Signals the end of loading in onFinish rather than in onSuccessResult,
                        // so the call does not depend on a parsed result having arrived.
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
