/*
 * Shows a paged list from UserAPI.getMyTribe in one of two modes, chosen by the type argument that
 * getInstance stores. A header inflated in initRecyclerView holds a search box and two sort tabs;
 * each writes the shared keyword or sort field and calls getData, which sends type, sort, keyword
 * and the next page from GTurnPage. After every request, isShowHeader shows or hides the sort tabs
 * depending on whether the adapter holds rows. ButterKnife binding in onCreateView has to come
 * before onMActivityCreated, which builds the adapter, then GTurnPage, then starts the first load.
 */
package com.evvevia.bneco.app.promote;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.MyTribeAdapter;
import com.evvevia.bneco.base.BaseFragment;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.MyTribeModel;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MEmptyView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MKeyboardUtil;
import com.evvevia.mutils.MResourseUtil;

public class MyTribeFragment extends BaseFragment {
    public static final int TYPE_MY_TRIBE = 0;
    public static final int TYPE_THIS_WEEK_COST = 1;
    public static final String PARAMS_INT_TYPE = "params_int_type";
    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;
    private MyTribeAdapter adapter;
    private GTurnPage gTurnPage;
    private UserAPI userAPI;
    private Navigator navigator;
    private TextView tvSortTime;
    private TextView tvSortCount;
    private EditText edtSearch;

    /**
     * 排序方式：1=按时间，2=按数量
     **/
    private int sort = 1;

    private String keyword = "";

    /**
     * @param type 0-我的团队；1-本周消费
     **/
    public static final <T extends Fragment> T getInstance(int type) {
        final Bundle bundle = new Bundle();
        bundle.putInt(PARAMS_INT_TYPE, type);
        final Fragment fragment = new MyTribeFragment();
        fragment.setArguments(bundle);
        return (T) fragment;
    }

    private int type = TYPE_MY_TRIBE;

    @Override
    protected int getLayoutId() {
        return R.layout.include_refresh_recycler_view;
    }

    @Override
    protected void onMActivityCreated(@Nullable Bundle savedInstanceState) {
        // If the key is absent, the mode falls back to TYPE_MY_TRIBE.
        type = getArguments().getInt(PARAMS_INT_TYPE, TYPE_MY_TRIBE);

        initRecyclerView();
        // Created after initRecyclerView because the adapter it wraps does not exist before that
        // call.
        gTurnPage = new GTurnPage(refreshView, adapter, recyclerView);
        userAPI = new UserAPI(getMContext());
        navigator = new Navigator(getMContext());

        // Loads directly rather than through autoRefresh, since initRecyclerView turns the
        // pull-to-refresh gesture off.
        getData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds against the view from the base class so that refreshView and recyclerView are set
        // before onMActivityCreated uses them.
        ButterKnife.bind(this, view);
        return view;
    }

    private void initRecyclerView() {
        View headView = LayoutInflater.from(getMContext()).inflate(R.layout.view_header_my_tribe, null);
        // The header is inflated with a null parent, so the root's XML layout params are not
        // applied; setting MATCH_PARENT width here keeps the header full width.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headView.setLayoutParams(lp);
        edtSearch = headView.findViewById(R.id.edtSearch);
        edtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                MKeyboardUtil.hideKeyboard(edtSearch);
                keyword = edtSearch.getText().toString().trim();
                // getData does not set the refresh status itself, so the search action, like the
                // sort tabs, sets it before calling.
                refreshView.setIsRefreshStatus(true);
                getData();
                return true;
            }
            return false;
        });
        tvSortTime = headView.findViewById(R.id.tvSortTime);
        tvSortCount = headView.findViewById(R.id.tvSortCount);
        // In the weekly-cost mode the first tab gets a new label and the search box is hidden, so
        // keyword stays empty for that mode.
        if (type == TYPE_THIS_WEEK_COST) {
            tvSortTime.setText("按照消费业绩排序");
            edtSearch.setVisibility(View.GONE);
        }
        // The time tab starts selected to match the initial sort value of 1.
        tvSortTime.setSelected(true);
        tvSortCount.setSelected(false);
        tvSortTime.setOnClickListener(v -> {
            //按时间排序
            sort = 1;
            tvSortTime.setSelected(true);
            tvSortCount.setSelected(false);
            refreshView.setIsRefreshStatus(true);
            getData();
        });
        tvSortCount.setOnClickListener(v -> {
            //按数量排序
            sort = 2;
            tvSortTime.setSelected(false);
            tvSortCount.setSelected(true);
            refreshView.setIsRefreshStatus(true);
            getData();
        });
        adapter = new MyTribeAdapter(getMContext());
        adapter.setType(type);
        adapter.addHeaderView(headView);
        recyclerView.setAdapter(adapter);
        recyclerView.setBackgroundColor(MResourseUtil.getColor(getMContext(), R.color.cl_f3f3f3));
        recyclerView.enableAutoLoadView(false);

        adapter.setOnItemClickListener((view, data, position) -> {
        });

        // The refresh listener below stays wired even though the pull gesture is disabled.
        refreshView.setEnableRefresh(false);
        refreshView.setEmptyView(new MEmptyView(getMContext()));
        refreshView.setOnMRefreshListener(view -> getData());

        // Load-more calls getData without changing the refresh status, unlike the search action
        // and the tab clicks.
        recyclerView.setOnMLoadingMoreListener(view -> getData());
    }

    private void getData() {
        userAPI.getMyTribe(type, sort, keyword, gTurnPage.getNextPage(), new MHttpResponseImpl<MyTribeModel>() {
            @Override
            public void onSuccessResult(int statusCode, MyTribeModel myTribeModel) {
                gTurnPage.setObject(myTribeModel);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                gTurnPage.loadListViewDataFinish();
                // Runs after loadListViewDataFinish so that the emptiness check sees the adapter
                // as the request left it.
                isShowHeader();
            }
        });
    }

    private void isShowHeader() {
        // INVISIBLE keeps the tabs' space in the header. For example, a search that returns no
        // rows hides both tabs while leaving the search box usable, and a later search that
        // returns rows shows them again.
        if (gTurnPage.getAdapter().isEmpty()) {
            tvSortTime.setVisibility(View.INVISIBLE);
            tvSortCount.setVisibility(View.INVISIBLE);
        } else {
            tvSortTime.setVisibility(View.VISIBLE);
            tvSortCount.setVisibility(View.VISIBLE);
        }
    }
}
