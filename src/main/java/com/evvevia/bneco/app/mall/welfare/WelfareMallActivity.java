/*
 * Lists the welfare items that can be exchanged, in a paged list with pull-to-refresh and
 * load-more. Both gestures call getData, which asks PlayAPI for the page that GTurnPage reports as
 * next, gives the response back to GTurnPage, and ends the loading state in onFinish. Tapping an
 * item opens its detail screen. The header help icon shows a help dialog, and the two bottom tiles
 * open the user's welfare and exchange-record screens.
 */
package com.evvevia.bneco.app.mall.welfare;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.WelfareMallAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.PlayAPI;
import com.evvevia.bneco.net.model.GoodsDetailModel;
import com.evvevia.bneco.net.model.WelfareMallModel;
import com.evvevia.bneco.widget.dialog.HelpPromoteDialog;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MEmptyView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MResourseUtil;

/**
 * 兑换商城
 */
public class WelfareMallActivity extends BaseActivity {

    @BindView(R.id.myWelfareView)
    FrameLayout myWelfareView;
    @BindView(R.id.changeRecordView)
    FrameLayout changeRecordView;
    @BindView(R.id.bottomMenuView)
    LinearLayout bottomMenuView;
    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;

    private WelfareMallAdapter adapter;

    private PlayAPI playAPI;
    private Navigator navigator;

    /**
     * Tracks paging over refreshView, adapter and recyclerView. getData uses it both for the next
     * page number and to apply results, so it must exist before any refresh starts.
     */
    private GTurnPage gTurnPage;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welfare_mall;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("福利商城");
        // The right header slot shows the help icon with an empty label, and tapping it opens a
        // new HelpPromoteDialog each time.
        headerViewAble.isShowMenuRightOneView(true);
        headerViewAble.setMenuRightViewOne(R.mipmap.welfare_mall_help, "");
        headerViewAble.setOnClickRightMenuOneListener((View view) -> {
            HelpPromoteDialog dialog = new HelpPromoteDialog(getMContext());
            dialog.show();
        });

        // Binding must happen before initRecyclerView, which uses the bound recyclerView and
        // refreshView.
        ButterKnife.bind(this);

        initRecyclerView();

        playAPI = new PlayAPI(getMContext());
        navigator = new Navigator(getMContext());

        // Built only after initRecyclerView, because it needs the adapter created there.
        gTurnPage = new GTurnPage(refreshView, adapter, recyclerView);

        // The first load starts last, once playAPI and gTurnPage exist, because the refresh
        // listener calls getData, which uses both.
        refreshView.autoRefresh();
    }

    private void initRecyclerView() {
        adapter = new WelfareMallAdapter(getMContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setBackgroundColor(MResourseUtil.getColor(getMContext(), R.color.cl_f3f3f3));
        adapter.setOnItemClickListener((View view, Object data, int position) -> {
            GoodsDetailModel model = (GoodsDetailModel) data;
            navigator.toWelfareDetail(model.getId());
        });

        refreshView.setEmptyView(new MEmptyView(getMContext()));
        // Pull-to-refresh and load-more share getData; GTurnPage decides which page number that
        // call requests.
        refreshView.setOnMRefreshListener((view) -> {
            getData();
        });

        recyclerView.setOnMLoadingMoreListener((view) -> {
            getData();
        });
    }

    private void getData() {
        playAPI.creditIndex(gTurnPage.getNextPage(), new MHttpResponseImpl<WelfareMallModel>() {
            @Override
            public void onSuccessResult(int statusCode, WelfareMallModel model) {

                gTurnPage.setObject(model);
            }

            @Override
            public void onFinish() {
                // onFinish ends the loading state through GTurnPage, so refresh and load-more
                // indicators stop even when no success result arrives.
                super.onFinish();
                gTurnPage.loadListViewDataFinish();
            }
        });
    }

    @OnClick({R.id.myWelfareView, R.id.changeRecordView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.myWelfareView:
                navigator.toMyWelfare();
                break;
            case R.id.changeRecordView:
                navigator.toWelfareChangeRecord();
                break;
        }
    }
}
