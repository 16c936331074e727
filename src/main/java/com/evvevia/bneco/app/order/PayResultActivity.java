/*
 * Shows the result of a payment for one order. At the top is a header view with the status, a
 * message and call/buy actions; below it is a two-column grid of goods that comes back with the
 * result. onCreateM sets up the header and the grid, applies the status from the Intent, then
 * starts an automatic refresh. Its listener calls getData, which fetches the pay result by order
 * id and fills both the header and the grid. Back presses are ignored, so the screen closes only
 * through the "完成" menu or the header's buy action. Both of these finish with RESULT_OK, which
 * OrderManagementActivity uses as its signal to reload all of its pages.
 */
package com.evvevia.bneco.app.order;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.EveryoneLookAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.OrderAPI;
import com.evvevia.bneco.net.model.GoodsDetailModel;
import com.evvevia.bneco.net.model.PayResultModel;
import com.evvevia.bneco.widget.view.PayResultHeaderView;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mhttplib.utils.MToast;
import com.evvevia.mutils.MCommonUtil;
import com.evvevia.mutils.MResourseUtil;
import com.evvevia.mutils.MStringUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class PayResultActivity extends BaseActivity
{

    /** 支付状态 */
    public static final String PARAMS_INT_PAY_STATUS = "params_int_pay_status";

    /** 订单ID */
    public static final String PARAMS_ORDER_ID = "params_order_id";

    private EveryoneLookAdapter adapter;
    /**
     * Ties together the refresh view, the adapter and the recycler; getData hands it each result
     * and tells it when loading ends.
     */
    private GTurnPage gTurnPage;
    private PayResultHeaderView headerView;
    private Navigator navigator;
    private OrderAPI orderAPI;
    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;

    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    private RxPermissions rxPermissions;

    @Override
    protected MManagerAble getDevManager()
    {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_project_list;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState)
    {
        setHeaderTitle("支付状态");
        ButterKnife.bind(this);
        // Together with the empty onBackPressed, this removes every way of leaving the screen
        // except the two RESULT_OK actions.
        headerViewAble.isShowMenuLeftView(false);
        headerViewAble.setMenuRightViewOne(0, "完成");
        headerViewAble.isShowMenuRightOneView(true);
        headerViewAble.setOnClickRightMenuOneListener(v -> {
            setResult(RESULT_OK);
            finish();
        });
        // Must run before setHeaderTitleTheme, because headerView is created inside
        // initRecyclerView.
        initRecyclerView();

        // Read as a String extra; setHeaderTitleTheme replaces an empty status with "0".
        String status = getIntent().getStringExtra(PARAMS_INT_PAY_STATUS);
        setHeaderTitleTheme(status);

        rxPermissions = new RxPermissions(this);

        orderAPI = new OrderAPI(getMContext());
        navigator = new Navigator(getMContext());

        // Needs the adapter from initRecyclerView, and must exist before any getData response
        // arrives, because both callbacks use it.
        gTurnPage = new GTurnPage(refreshView, adapter, recyclerView);
        refreshView.autoRefresh();
    }

    /**
     * Empty body with no super call, so the system back press does nothing on this screen.
     */
    @Override
    public void onBackPressed()
    {

    }

    /**
     * Applied twice: first with the status from the Intent, then with the status returned by the
     * server in getData.
     */
    private void setHeaderTitleTheme(String status)
    {
        if (MStringUtil.isEmpty(status)) status = "0";

        headerView.setPayStatus(status);
    }

    private void initRecyclerView()
    {
        int cl = MResourseUtil.getColor(getMContext(), R.color.cl_f3f3f3);
        refreshView.setBackgroundColor(cl);
        recyclerView.setBackgroundColor(cl);

        // A vertical grid with two items per row; nested scrolling is turned off for the recycler.
        GridLayoutManager layoutManager = new GridLayoutManager(getMContext(), 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new EveryoneLookAdapter(getMContext());
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((view, data, position) -> {
            // The cast assumes that every item handed to the click listener is a GoodsDetailModel.
            GoodsDetailModel model = (GoodsDetailModel) data;
            navigator.toGoodsDetail(model.getId());
        });
        refreshView.setOnMRefreshListener(view -> getData());

        headerView = new PayResultHeaderView(getMContext());
        adapter.addHeaderView(headerView);
        headerView.setOnClickBuyListener(v -> {
            setResult(RESULT_OK);
            finish();
        });
        // The CALL_PHONE permission is requested on every tap. If granted, the app dials the
        // number held by the header view; if refused, a toast asks the user to enable the
        // permission.
        headerView.setOnClickCallListener(v -> rxPermissions.request(Manifest.permission.CALL_PHONE)
                .subscribe(granted -> {
                    if (granted)
                    {
                        MCommonUtil.call(getMContext(), headerView.getPhoneNumber());
                    }
                    else
                    {
                        MToast.show(getMContext(), "请启用拨打电话权限！");
                    }
                }));
    }

    private void getData()
    {
        // The order id is read from the Intent again on every refresh.
        String orderId = getIntent().getStringExtra(PARAMS_ORDER_ID);
        orderAPI.getPayResult(orderId, new MHttpResponseImpl<PayResultModel>()
        {
            @Override
            public void onSuccessResult(int statusCode, PayResultModel payResultModel)
            {
                adapter.addItem(payResultModel.getList(), true);
                gTurnPage.setObject(payResultModel);

                headerView.setData(payResultModel);
                // The server's pay message replaces the initial "支付状态" title, and the server's
                // status is re-applied to the header.
                headerViewAble.setTitle(payResultModel.getPay_message());
                setHeaderTitleTheme(payResultModel.getStatus());
            }

            @Override
            public void onFinish()
            {
                super.onFinish();
                // Loading is closed out in onFinish instead of onSuccessResult, so this step does
                // not depend on getting a successful response.
                gTurnPage.loadListViewDataFinish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the header view, in addition to the base class handling.
        headerView.onActivityResult(requestCode, resultCode, data);
    }
}
