/*
 * Shows the interest options in a list with a wave side bar and loads them all in one request when
 * the view refreshes. Tapping an option opens the personal-data update screen for that hobby. When
 * that screen returns RESULT_OK with data, this activity passes the same intent back to its own
 * caller and closes, so the chosen value travels up two screens.
 */
package com.evvevia.bneco.app.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.ActiveAreaAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.InterestedModel;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MEmptyView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.gjiazhe.wavesidebar.WaveSideBar;

public class ActiveArea1Activity extends BaseActivity {
    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;
    @BindView(R.id.sideBar)
    WaveSideBar sideBar;

    private ActiveAreaAdapter adapter;
    private UserAPI userAPI;
    private Navigator navigator;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_active_area;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("活动区域");

        ButterKnife.bind(this);
        initRecyclerView();

        // Created after the list is set up but before autoRefresh, because the refresh listener
        // calls getData, which uses userAPI.
        userAPI = new UserAPI(getMContext());
        navigator = new Navigator(getMContext());

        refreshView.autoRefresh();
    }

    private void initRecyclerView() {
        adapter = new ActiveAreaAdapter(getMContext());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((view, data, position) -> {
            InterestedModel.ListBean model = data;
            // Opens the update screen in hobby mode, passing the option's id, name and set name
            // along with the value 1.
            navigator.toUpdatePersonalData(UpdatePersonalInfoActivity.TYPE_HOBBY, model.getId(), model.getName(), model
                    .getSet_name(), 1);
        });
        refreshView.setEmptyView(new MEmptyView(getMContext()));
        refreshView.setOnMRefreshListener(view -> {
            getData();
        });

        sideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
            }
        });
    }

    private void getData() {
        userAPI.getInterestedList(new MHttpResponseImpl<InterestedModel>() {
            @Override
            public void onSuccessResult(int requestId, InterestedModel data) {
                // The full list arrives in one reply, and no page number is sent with the request.
                adapter.addItem(data.getList(), true);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the pull-to-refresh indicator once the request is over.
                refreshView.refreshComplete();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or one without data leaves this screen open; otherwise the child's
        // intent is relayed unchanged.
        if (resultCode == RESULT_OK && data != null) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
