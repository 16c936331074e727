/*
 * Lets the user pick one friend label from a four-column grid and send it back to the caller. On
 * creation, autoRefresh runs the refresh listener, which fetches the label list and appends a
 * "+添加" entry after the server items. Choosing a label enables the header "保存" button. Tapping it
 * sends the selected id to the server. On success, the id and name come back as result extras
 * "callbackId" and "callback", and the screen closes. addUserLabel creates a label and reloads the
 * list through the same refresh path.
 */
package com.evvevia.bneco.app.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.MakeFriendsLabelAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.StatusModel;
import com.evvevia.bneco.net.model.UserLabelListModel;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MEmptyView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MKeyboardUtil;

/**
 * 交友标签
 */
public class MakeFriendsLabelActivity extends BaseActivity {

    public static final String PARAMS_OPTION_HOBBY = "params_option_hobby";

    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;

    private MakeFriendsLabelAdapter adapter;
    private UserAPI userAPI;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_make_friends_label;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("交友标签");
        ButterKnife.bind(this);

        // Save stays disabled until the adapter reports a selection through the listener set in
        // initRecyclerView.
        setEnabledHeaderTitleRightView(false);
        headerViewAble.isShowMenuRightOneView(true);
        headerViewAble.setMenuRightViewOne(0, "保存");
        headerViewAble.setOnClickRightMenuOneListener(v -> {
            MKeyboardUtil.hideKeyboard(v);

            updateUserLabel();
        });
        initRecyclerView();
        // Must be assigned before autoRefresh on the next line, because the refresh listener calls
        // getData, which uses userAPI.
        userAPI = new UserAPI(getMContext());
        refreshView.autoRefresh();
    }

    private void initRecyclerView() {
        adapter = new MakeFriendsLabelAdapter(getMContext());
        // Keeps the Save button's enabled state in step with whether any label is selected.
        adapter.setOnSelectListener(hasSelect -> {
            setEnabledHeaderTitleRightView(hasSelect);
        });
        // The span count of 4 gives four labels per row, filled top to bottom.
        GridLayoutManager layoutManager = new GridLayoutManager(getMContext(), 4);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((view, data, position) -> {

        });

        refreshView.setEmptyView(new MEmptyView(getMContext()));
        refreshView.setOnMRefreshListener(view -> {
            getData();
        });
    }

    private void getData() {
        userAPI.getUserLabelList(new MHttpResponseImpl<UserLabelListModel>() {
            @Override
            public void onSuccessResult(int statusCode, UserLabelListModel model) {
                adapter.addItem(model.getList(), true);
                // Local entry with id -1 placed after the server labels on every load. It is not a
                // server label, and its id keeps it apart from real ones.
                UserLabelListModel.ListBean addItem = new UserLabelListModel.ListBean();
                addItem.setId(-1);
                addItem.setName("+添加");
                adapter.addItem(addItem);
            }

            @Override
            public void onFinish() {
                // Ends the refresh animation here instead of in onSuccessResult, so the indicator
                // also stops when the request does not succeed.
                super.onFinish();
                refreshView.refreshComplete();
            }
        });
    }

    public void addUserLabel(String labelName) {
        userAPI.addUserLabel(labelName, new MHttpResponseImpl<StatusModel>() {
            @Override
            public void onSuccessResult(int statusCode, StatusModel model) {
                // Reloads the whole list so the new label appears. getData adds the "+添加" entry
                // again at the end.
                refreshView.autoRefresh();
            }
        });
    }

    private void updateUserLabel() {
        // The id is read when the request is sent. The name is read from the adapter only in the
        // success callback.
        final String labelId = adapter.getSelectId();
        userAPI.updateUserLabel(labelId, new MHttpResponseImpl<StatusModel>() {
            @Override
            public void onSuccessResult(int statusCode, StatusModel model) {
                Intent intent = new Intent();
                // The caller reads these two extras; their keys must match on the receiving side.
                intent.putExtra("callbackId", labelId);
                intent.putExtra("callback", adapter.getSelectName());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
