/*
 * Lists the user's interests in a pull-to-refresh RecyclerView backed by HobbyAdapter. onCreateM
 * sets up the list and triggers an automatic refresh, and the refresh listener calls getData to
 * fetch the list from UserAPI. Tapping an item opens the interest editor with request code 1, and
 * a successful result is passed straight back to the caller before this screen closes.
 */
package com.evvevia.bneco.app.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.HobbyAdapter;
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

/**
 * 兴趣爱好
 */
public class HobbyActivity extends BaseActivity {

    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;

    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;

    private HobbyAdapter adapter;

    private UserAPI userAPI;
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
        setHeaderTitle("兴趣爱好");
        ButterKnife.bind(this);

        initRecyclerView();

        userAPI = new UserAPI(getMContext());

        navigator = new Navigator(getMContext());

        // Comes after userAPI and navigator are created, because the refresh listener calls
        // getData, which uses userAPI.
        refreshView.autoRefresh();
    }


    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        adapter = new HobbyAdapter(getMContext());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((view, data, position) -> {
            //跳转编辑、修改兴趣爱好
            InterestedModel.ListBean model = data;
            // Sends the item's id, name and set_name to the editor with request code 1;
            // onActivityResult does not check which code came back.
            navigator.toUpdatePersonalData(UpdatePersonalInfoActivity.TYPE_HOBBY, model.getId(), model.getName(), model.getSet_name(),
                    1);
        });

        //空布局
        refreshView.setEmptyView(new MEmptyView(getMContext()));
        refreshView.setOnMRefreshListener(view -> {
            getData();
        });
    }


    /**
     * 获取数据
     */
    private void getData() {
        userAPI.getInterestedList(new MHttpResponseImpl<InterestedModel>() {
            @Override
            public void onSuccessResult(int statusCode, InterestedModel model) {
                adapter.addItem(model.getList(), true);
            }

            @Override
            public void onFinish() {
                // The refresh indicator is ended in onFinish rather than in onSuccessResult, so
                // stopping it does not depend on a successful response.
                super.onFinish();
                refreshView.refreshComplete();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful edit is relayed unchanged to whichever screen opened this one, and then
        // this screen closes; a cancelled edit keeps the list open.
        if (resultCode == RESULT_OK && data != null) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
