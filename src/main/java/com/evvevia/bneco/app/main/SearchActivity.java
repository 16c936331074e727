/*
 * Runs a search screen whose list starts with the saved search history, with a hot-word grid as
 * its header and a clear-history footer. While the search field holds text, the list shows server
 * keyword suggestions instead. Every chosen term (typed, hot word, history entry or suggestion)
 * goes through search, which records it with SearchHelper and opens either a shop or the mall
 * results, passing the search type from the launching intent. History is reloaded in onResume, so
 * terms added by a search appear when the user comes back. A successful result with data from a
 * later screen is passed to this screen's caller, and this screen then ends.
 */
package com.evvevia.bneco.app.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.SearchAdapter;
import com.evvevia.bneco.adapter.SearchHotAdapter;
import com.evvevia.bneco.adapter.SearchKeywordAdapter;
import com.evvevia.bneco.app.common.helper.SearchHelper;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.HomeAPI;
import com.evvevia.bneco.net.model.HotWordModel;
import com.evvevia.bneco.net.model.KeyWordListModel;
import com.evvevia.bneco.widget.dialog.MsgDialog;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.common.lnterface.android.MTextWatcher;
import com.evvevia.mandroidlib.common.lnterface.android.NoDoubleClickListener;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.headerView.HeaderViewSearchAble;
import com.evvevia.mandroidlib.widget.headerView.MHeaderSearchView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mhttplib.utils.MStringUtil;
import com.evvevia.mutils.MResourseUtil;

import java.util.List;

public class SearchActivity extends BaseActivity {

    /**
     * Optional intent extra, sent with the keyword-suggestion request and to the mall navigation.
     * When it is absent, getStringExtra returns null and null is passed along.
     */
    public static final String PARAM_SEARCH_TYPE = "param_search_type";
    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;
    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;

    /**
     * Shows the history and carries the hot-word header and the clean footer. searchKeywordAdapter
     * takes its place on the same RecyclerView while suggestions are shown.
     */
    private SearchAdapter adapter;
    private SearchHotAdapter hotSearchAdapter;
    private TextView tvSearchHint;
    private RecyclerView hotSearch;
    private HomeAPI homeAPI;
    private View cleanView;
    private Navigator navigator;
    private SearchHelper searchHelper;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_refresh_recycler_view;
    }

    /**
     * Creates the search header and stores it in headerViewAble, which onCreateM then configures
     * further. The instanceof MHeaderSearchView check in onCreateM depends on this type.
     */
    @Override
    protected View getHeaderView() {
        headerViewAble = new MHeaderSearchView(getMContext());
        HeaderViewSearchAble headerViewSearchAble = (HeaderViewSearchAble) headerViewAble;
        headerViewSearchAble.setMenuLeftView(R.mipmap.back_white, "");
        headerViewSearchAble.setMenuLeftView(R.mipmap.shopping_car_white, "");
        headerViewSearchAble.isShowMenuRightOneView(true);
        headerViewSearchAble.isShowLine(true);
        ((View)headerViewSearchAble).setBackgroundColor(MResourseUtil.getColor(getMContext(), R.color.theme));

        return (View) headerViewSearchAble;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("搜索");
        ButterKnife.bind(this);
        int themeColor =  MResourseUtil.getColor(getMContext(), R.color.theme);
        headerViewAble.setMenuLeftView(R.mipmap.back_white, "");
        headerViewAble.setMenuRightViewOne(0, "搜索");
        headerViewAble.getMenuRightOneView().setTextColor(Color.WHITE);
        headerViewAble.isShowMenuRightOneView(true);
        headerViewAble.isShowLine(true);
        headerViewAble.setBottomLineColor(themeColor);
        headerViewAble.setTitle("");
        headerViewAble.getTitleView().setTextColor(MResourseUtil.getColor(getMContext(),R.color.cl_333333));
        headerViewAble.getTitleView().setHint("输入类别或关键字");
        ((View)headerViewAble).setBackgroundColor(themeColor);
        // The right menu button and the header's own search action both search the trimmed text
        // with no suggestion model, which always leads to the mall results.
        headerViewAble.setOnClickRightMenuOneListener(v -> {
            String keyword = headerViewAble.getTitleView().getText().toString().trim();
            search(keyword, null);
        });

        if (headerViewAble instanceof MHeaderSearchView) {
            MHeaderSearchView mHeaderSearchView = (MHeaderSearchView) headerViewAble;
            mHeaderSearchView.setOnClickSearchListener(view -> {
                String keyword = headerViewAble.getTitleView().getText().toString().trim();
                search(keyword, null);
            });
            // Each edit decides what the list shows. An empty or whitespace-only field puts the
            // history adapter back, and any other text starts a suggestion request whose reply
            // switches the adapter.
            mHeaderSearchView.getTitleView().addTextChangedListener(new MTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    String keyword = mHeaderSearchView.getTitleView().getText().toString().trim();
                    if (MStringUtil.isEmpty(keyword)) {
                        recyclerView.setAdapter(adapter);
                    } else {
                        getKeywordList();
                    }
                }
            });
        }
        // Order matters here. initRecyclerView creates adapter, initHotSearchView attaches its
        // header to that adapter, and setHistoryData needs both adapter and tvSearchHint. homeAPI
        // must exist before getData runs and before typed text reaches getKeywordList.
        searchHelper = new SearchHelper(getMContext());
        initRecyclerView();
        initHotSearchView();
        homeAPI = new HomeAPI(getMContext());
        navigator = new Navigator(getMContext());
        setHistoryData();
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setHistoryData();
    }

    /**
     * The hint label and the clean footer are visible only when the history has entries, so an
     * empty history shows just the hot words. It runs at creation, on every resume and after
     * clearing.
     */
    private void setHistoryData() {
        List<String> list = searchHelper.getList();
        if (list.isEmpty()) {
            tvSearchHint.setVisibility(View.GONE);
            if (cleanView != null) {
                cleanView.setVisibility(View.GONE);
            }
        } else {
            tvSearchHint.setVisibility(View.VISIBLE);
            if (cleanView != null) {
                cleanView.setVisibility(View.VISIBLE);
            }
        }
        adapter.addItem(list, true);
    }

    private void initHotSearchView() {
        View view = LayoutInflater.from(getMContext()).inflate(R.layout.view_header_search_search, null, false);
        adapter.addHeaderView(view);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        tvSearchHint = view.findViewById(R.id.tvSearchHint);
        // Four columns per row. Nested scrolling is off so the grid, which sits in the outer
        // list's header, moves with that list and does not scroll on its own.
        GridLayoutManager layoutManager = new GridLayoutManager(getMContext(), 4, GridLayoutManager.VERTICAL, false);
        hotSearch = view.findViewById(R.id.recyclerView);
        hotSearch.setLayoutManager(layoutManager);
        hotSearch.setNestedScrollingEnabled(false);

        hotSearchAdapter = new SearchHotAdapter(getMContext());
        hotSearch.setAdapter(hotSearchAdapter);
        hotSearch.setNestedScrollingEnabled(false);

        // Each hot-word item view is cast to Button, and its label text is the keyword searched.
        hotSearchAdapter.setOnClickListener((View v) -> {
            String keyword = ((Button)v).getText().toString();
            search(keyword, null);
        });
    }

    private void initRecyclerView() {
        adapter = new SearchAdapter(getMContext());
        recyclerView.setAdapter(adapter);
        // Load-more is off because the whole history is loaded at once from searchHelper. Pull to
        // refresh only ends its own animation, and the hot words load once, in getData.
        recyclerView.enableAutoLoadView(false);
        addCleanView();
        // History entries are strings, so data.toString() is the stored keyword. It is searched
        // without a suggestion model.
        adapter.setOnItemClickListener((View view, Object data, int position) -> {
            String keyword = data.toString();
            search(keyword, null);
        });

        refreshView.setOnMRefreshListener(view -> {
            refreshView.refreshComplete();
        });
        initSearchKeyword();
    }

    private void addCleanView() {
        cleanView = LayoutInflater.from(getMContext()).inflate(R.layout.view_footer_search_clean, null, false);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cleanView.setLayoutParams(layoutParams);
        cleanView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                showCleanDialog();
            }
        });
        adapter.addFooterView(cleanView);
    }

    private SearchKeywordAdapter searchKeywordAdapter;

    /**
     * Suggestion clicks pass the model along, so search can choose between the shop and the mall
     * by its list type.
     */
    private void initSearchKeyword() {
        searchKeywordAdapter = new SearchKeywordAdapter(getMContext());
        searchKeywordAdapter.setOnItemClickListener((View view, Object data, int position) -> {
            KeyWordListModel.ListBean model = (KeyWordListModel.ListBean) data;
            search(model.getName(), model);
        });
    }

    /**
     * First records the keyword in history and blanks the header title. A suggestion whose
     * list_type is not "1" opens that shop by its id. A suggestion with list_type "1", or a plain
     * keyword (listBean null), opens the mall results. For example, a suggestion with list_type
     * "2" calls toShop with its id, while typing "shoes" and tapping search calls toMall("shoes",
     * searchType).
     */
    private void search(String keyword, KeyWordListModel.ListBean listBean) {
        searchHelper.add(keyword);
        headerViewAble.setTitle("");
        if (listBean != null && ! "1".equals(listBean.getList_type())) {
            navigator.toShop(listBean.getId());
        } else {
            String searchType = getIntent().getStringExtra(PARAM_SEARCH_TYPE);
            navigator.toMall(keyword, searchType);
        }
    }

    /**
     * Confirming clears the saved history and reruns setHistoryData, which hides the hint and the
     * footer for the now empty list.
     */
    private void showCleanDialog() {
        MsgDialog msgDialog = new MsgDialog(getMContext());
        msgDialog.setConfirmTextColor(Color.WHITE);
        msgDialog.setConfirmBgColor(Color.RED);
        msgDialog.setMsg("确认要清空搜索记录");
        msgDialog.setOnClickConfirmListener((View v) -> {
            msgDialog.dismiss();
            searchHelper.clear();
            setHistoryData();
        });
        msgDialog.show();
    }

    private void getData() {
        // Fills the hot-word grid. onFinish, not the success callback, ends the refresh animation.
        homeAPI.getHotWord(new MHttpResponseImpl<HotWordModel>() {
            @Override
            public void onSuccessResult(int statusCode, HotWordModel model) {
                hotSearchAdapter.addItem(model.getList(), true);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                refreshView.refreshComplete();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results that carry data are relayed. They are handed to whoever started
        // this activity, and the search screen then closes.
        if (resultCode == Activity.RESULT_OK && data != null) {
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    private void getKeywordList() {
        // Unlike the other reads of this field, the text is not trimmed here. The adapter is
        // switched to suggestions only when a response succeeds and the field still holds its
        // keyword, so a late answer does not replace the history of a cleared field.
        String keyword = headerViewAble.getTitleView().getText().toString();
        // The same optional search type that search passes to the mall is sent with the suggestion
        // request.
        String searchType = getIntent().getStringExtra(PARAM_SEARCH_TYPE);
        homeAPI.getKeywordList(keyword, searchType, new MHttpResponseImpl<KeyWordListModel>() {
            @Override
            public void onSuccessResult(int statusCode, KeyWordListModel keyWordListModel) {
                if (!keyword.equals(headerViewAble.getTitleView().getText().toString()))
                    return;
                // The suggestion adapter replaces the history adapter on the list. The history
                // adapter keeps its own items and comes back once the field is emptied.
                recyclerView.setAdapter(searchKeywordAdapter);
                searchKeywordAdapter.addItem(keyWordListModel.getList(), true);
            }
        });
    }
}
