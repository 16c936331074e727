/*
 * Shows the user's shipping addresses and lets them be added, edited, deleted or made default.
 * Loading goes through the pull-to-refresh view: autoRefresh triggers getData, whose result fills
 * the adapter and toggles the empty view. The header's right button flips a manager flag that is
 * handed to the adapter. setDefault and del are public entry points that call the API and, on
 * success, change the adapter in memory instead of reloading. Adding or editing returns through
 * onActivityResult, which reloads.
 */
package com.evvevia.bneco.app.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.AddressAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.HomeAPI;
import com.evvevia.bneco.net.model.AddressModel;
import com.evvevia.bneco.net.model.StatusModel;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MEmptyView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;

/**
 * 收货地址列表：新增、编辑、删除、设为默认（右上角"管理"）。
 * 以选择方式打开时，点击地址返回 RESULT_OK，地址在 "callback"。
 */
public class AddressActivity extends BaseActivity {

    /**
     * Read with a default of false, so callers that omit it get a browse-only list where tapping
     * an item does nothing.
     */
    public static final String PARAMS_BOOLEAN_IS_SELECT = "params_boolean_is_select";
    public static final String CALLBACK = "callback";

    /**
     * 与 AddressAdapter 打开编辑页时的请求码相同
     */
    private static final int REQUEST_CODE_EDIT_ADDRESS = 1;

    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;

    private AddressAdapter adapter;
    private HomeAPI homeAPI;
    private Navigator navigator;
    /**
     * Starts false, matching the initial "管理" label; each header tap toggles it and switches the
     * label between "完成" and "管理".
     */
    private boolean isManager = false;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("收货地址");
        ButterKnife.bind(this);
        headerViewAble.setMenuRightViewOne(-1, "管理");
        headerViewAble.isShowMenuRightOneView(true);
        headerViewAble.setOnClickRightMenuOneListener(v -> {
            isManager = !isManager;
            headerViewAble.setMenuRightViewOne(-1, isManager ? "完成" : "管理");
            // The adapter is created in initRecyclerView, which runs later in onCreateM but before
            // the user can tap the header, so it is not null here.
            adapter.setManager(isManager);
            adapter.notifyDataSetChanged();
        });

        homeAPI = new HomeAPI(getMContext());
        navigator = new Navigator(getMContext());
        initRecyclerView();
    }

    private void initRecyclerView() {
        adapter = new AddressAdapter(getMContext());
        recyclerView.setAdapter(adapter);
        // Load-more is turned off because getAddressList is called without a page, so one request
        // returns the whole list.
        recyclerView.enableAutoLoadView(false);
        adapter.setOnItemClickListener((view, data, position) -> {
            // Outside select mode the tap is ignored, so the page does not close while the user is
            // only managing addresses.
            if (!getIntent().getBooleanExtra(PARAMS_BOOLEAN_IS_SELECT, false))
                return;
            Intent intent = new Intent();
            // The cast assumes every adapter item is an AddressModel.ListBean; the caller reads it
            // back under CALLBACK.
            intent.putExtra(CALLBACK, (AddressModel.ListBean) data);
            setResult(RESULT_OK, intent);
            finish();
        });

        refreshView.setEmptyView(new MEmptyView(getMContext()));
        refreshView.setOnMRefreshListener(view -> getData());
        // autoRefresh fires the refresh listener set just above, so the first load goes through
        // getData like a manual pull.
        refreshView.autoRefresh();
    }

    private void getData() {
        homeAPI.getAddressList(new MHttpResponseImpl<AddressModel>() {
            @Override
            public void onSuccessResult(int statusCode, AddressModel addressModel) {
                adapter.addItem(addressModel.getList(), true);
                // The empty view is re-evaluated after every successful load, so it appears when
                // the server returns no addresses.
                showEmptyView();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stopping the refresh indicator here, not in onSuccessResult, ties it to the
                // onFinish callback rather than to a parsed response.
                refreshView.refreshComplete();
            }
        });
    }

    private void showEmptyView() {
        // Shared by loading and deleting, so removing the last address also brings up the empty
        // view.
        if (adapter.isEmpty())
            refreshView.showEmptyView();
        else
            refreshView.hideEmptyView();
    }

    @OnClick(R.id.btnAdd)
    public void onViewClicked() {
        // Returns early when isMultiClick reports a repeated tap, so the editor is not opened
        // twice.
        if (isMultiClick())
            return;
        // Passes null instead of an address and uses the shared request code, so a RESULT_OK from
        // the editor triggers the reload in onActivityResult.
        navigator.toEditAddress(null, REQUEST_CODE_EDIT_ADDRESS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 新增或编辑保存后重新加载
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_EDIT_ADDRESS)
            refreshView.autoRefresh();
    }

    /**
     * 设为默认地址
     */
    public void setDefault(final AddressModel.ListBean model) {
        // Sends the address's existing fields back through editAddress with the extra arguments
        // shown; on success only local state changes and no reload happens.
        homeAPI.editAddress(1, model.getId(), model.getName(), model.getPhone(), model.getArea(), model.getAddress(), true,
                new MHttpResponseImpl<StatusModel>() {
                    @Override
                    public void onSuccessResult(int statusCode, StatusModel statusModel) {
                        // Order matters: cancelAll runs first and this model is set to "1" after
                        // it, so whatever cancelAll resets cannot clear the new default before the
                        // redraw.
                        adapter.cancelAll();
                        model.setIs_default("1");
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 删除地址
     */
    public void del(final AddressModel.ListBean model) {
        homeAPI.delAddress(model.getId(), new MHttpResponseImpl<StatusModel>() {
            @Override
            public void onSuccessResult(int statusCode, StatusModel statusModel) {
                // The address is removed from the adapter only after the server confirms, and no
                // reload follows.
                adapter.removeItem(model);
                showEmptyView();
            }
        });
    }
}
