/*
 * Shows a searchable, paged list loaded from UserAPI.getViewGoodsScore in a pull-to-refresh
 * recycler view. Pull-to-refresh, load-more and the keyboard search action all go through
 * getConditionData, which requests the page GTurnPage supplies with the current keyword, then
 * passes the model to GTurnPage and ends loading there. The keyword field is shared state: search
 * sets it from the text box and pull-to-refresh clears it.
 */
package com.evvevia.bneco.app.promote;

import android.os.Bundle;
import android.view.inputmethod.EditorInfo;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.CheckPsValuesAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.CheckPvValuesModel;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.editText.MEditText;
import com.evvevia.mandroidlib.widget.refreshview.MEmptyView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MKeyboardUtil;

public class CheckPSValuesActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;
    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;

    private CheckPsValuesAdapter adapter;
    private GTurnPage gTurnPage;
    private UserAPI userAPI;
    /**
     * Starts empty and is changed only by the search action and by pull-to-refresh.
     */
    private String keyword = "";
    @BindView(R.id.edtSearch)
    MEditText edtSearch;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_pv_values;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("查看PS值");
        ButterKnife.bind(this);
        initRecyclerView();

        edtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // IME_ACTION_UNSPECIFIED is accepted as well, so an editor action that reports no
            // specific IME action still runs the search.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                keyword = edtSearch.getText().toString().trim();
                MKeyboardUtil.hideKeyboard(edtSearch);
                // Passes true, the same flag pull-to-refresh uses, rather than the false that
                // load-more passes.
                getConditionData(true);
                return true;
            }
            return false;
        });
        userAPI = new UserAPI(getMContext());
        // Built after initRecyclerView because it needs the adapter created there; the listeners
        // wired there read gTurnPage and userAPI only when they fire.
        gTurnPage = new GTurnPage(refreshView, adapter, recyclerView);
        // Fires the refresh listener, so the first load runs with an empty keyword through
        // getConditionData(true).
        refreshView.autoRefresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void initRecyclerView() {
        adapter = new CheckPsValuesAdapter(getMContext());

        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((view, data, position) -> {
        });

        refreshView.setEmptyView(new MEmptyView(getMContext()));
        refreshView.setOnMRefreshListener(view -> {
            // Pull-to-refresh discards the search term, so the list reloads unfiltered even while
            // the search box still shows text.
            keyword="";
            getConditionData(true);
        });

        recyclerView.setOnMLoadingMoreListener(view -> {
            getConditionData(false);
        });
    }

    private void getConditionData(final boolean isRefresh) {
        // Set before gTurnPage.getNextPage() is read below, so the flag is already in place when
        // the page number is taken.
        refreshView.setIsRefreshStatus(isRefresh);
        userAPI.getViewGoodsScore("", "", keyword, gTurnPage.getNextPage(), new MHttpResponseImpl<CheckPvValuesModel>() {
            @Override
            public void onSuccessResult(int statusCode, CheckPvValuesModel model) {
                gTurnPage.setObject(model);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                gTurnPage.loadListViewDataFinish();
            }
        });
    }
}
