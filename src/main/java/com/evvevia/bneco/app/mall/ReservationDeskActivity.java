/*
 * Shows a paged list of sellers fetched from PlayAPI, with pull-to-refresh and load-more on the
 * same list. Both gestures call getData, which asks GTurnPage for the next page number, hands it
 * the returned model, and tells it when the request ends. GTurnPage is built over the same refresh
 * view, adapter and list that the gestures come from. Tapping a seller opens its shop by the
 * seller id.
 */
package com.evvevia.bneco.app.mall;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.ReservationDeskAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.PlayAPI;
import com.evvevia.bneco.net.model.ResSellerListModel;
import com.evvevia.bneco.net.model.SellerInfoModel;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MEmptyView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MResourseUtil;

public class ReservationDeskActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;
    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;

    private ReservationDeskAdapter adapter;
    private Navigator navigator;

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
        setHeaderTitle("餐饮预定");
        ButterKnife.bind(this);
        initRecyclerView();

        playAPI = new PlayAPI(getMContext());
        navigator = new Navigator(getMContext());
        // Built only after initRecyclerView has created the adapter; the listeners set there read
        // gTurnPage when they fire, not when they are registered.
        gTurnPage = new GTurnPage(refreshView, adapter, recyclerView);
        // Runs last because any refresh that reaches getData needs playAPI and gTurnPage to be set
        // already.
        refreshView.autoRefresh();
    }

    private GTurnPage gTurnPage;

    private void initRecyclerView() {
        adapter = new ReservationDeskAdapter(getMContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setBackgroundColor(MResourseUtil.getColor(getMContext(), R.color.cl_f3f3f3));
        // navigator is assigned after this listener is set, which works because it is read only
        // when an item is tapped.
        adapter.setOnItemClickListener((view, data, position) -> {
            SellerInfoModel model = data;
            navigator.toShopShopping(model.getId());
        });

        refreshView.setEmptyView(new MEmptyView(getMContext()));
        refreshView.setOnMRefreshListener(view -> {
            getData();
        });

        recyclerView.setOnMLoadingMoreListener(view -> {
            getData();
        });
    }

    private void getData() {
        // The first argument is always an empty string, and the page number comes from gTurnPage,
        // so refresh and load-more share this one method.
        playAPI.getResSellerList("", gTurnPage.getNextPage(), new MHttpResponseImpl<ResSellerListModel>() {
            @Override
            public void onSuccessResult(int statusCode, ResSellerListModel model) {
                gTurnPage.setObject(model);
            }

            @Override
            public void onFinish() {
                // loadListViewDataFinish is placed in onFinish rather than onSuccessResult, so
                // telling GTurnPage the request ended does not depend on a result arriving.
                super.onFinish();
                gTurnPage.loadListViewDataFinish();
            }
        });
    }
}
