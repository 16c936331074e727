/*
 * Shows a seller's comments in a paged list with a row of filter tags above it. The seller id
 * travels in the fragment arguments set by getInstance; without one the tag row is hidden and
 * getData sends no request, so content can only arrive through setData. On each comment response
 * the pager receives the model and the tag list is filled from the first response's categories.
 * Tapping a tag selects it, stores its id in commentType and reloads with that filter. The helpers
 * are created in onMActivityCreated before the first getData because the request and its callback
 * use them.
 */
package com.evvevia.bneco.app.mall;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.UserCommentAdapter;
import com.evvevia.bneco.base.BaseFragment;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.net.api.OrderAPI;
import com.evvevia.bneco.net.api.PlayAPI;
import com.evvevia.bneco.net.model.CategoryModel;
import com.evvevia.bneco.net.model.SellerInfoModel;
import com.evvevia.bneco.net.model.ShopCommentModel;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MEmptyView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MStringUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class UserCommentFragment extends BaseFragment {
    private static final String PARAM_SELLER_ID = "param_seller_id";
    @BindView(R.id.flowLayout)
    TagFlowLayout flowLayout;
    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;
    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;

    private UserCommentAdapter adapter;
    private PlayAPI playAPI;
    private GTurnPage gTurnPage;
    private LayoutInflater layoutInflater;
    private List list;
    private Navigator navigator;
    private OrderAPI orderAPI;
    /**
     * Sent as the filter on every comment request; empty until a tag is selected.
     */
    private String commentType = ""; //评论内容筛选ID

    public static final <T extends Fragment> T getInstance() {
        return getInstance(null);
    }

    /**
     * Builds the fragment with the seller id in its arguments; the no-argument overload stores
     * null, which later hides the tags and blocks loading.
     */
    public static final <T extends Fragment> T getInstance(String sellerId) {
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_SELLER_ID, sellerId);
        Fragment fragment = new UserCommentFragment();
        fragment.setArguments(bundle);
        return (T) fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_comment;
    }

    @Override
    protected void onMActivityCreated(@Nullable Bundle savedInstanceState) {
        initFlowLayout();
        initRecyclerView();
        // Created after initRecyclerView because the pager takes the adapter built there.
        gTurnPage = new GTurnPage(refreshView, adapter, recyclerView);
        orderAPI = new OrderAPI(getMContext());
        playAPI = new PlayAPI(getMContext());
        navigator = new Navigator(getMContext());
        layoutInflater = LayoutInflater.from(getMContext());
        getData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    private void initFlowLayout() {
        list = new ArrayList();
        // A tap marks the chosen category, sets its id as commentType, flags the refresh view as
        // refreshing and requests comments again with the new filter.
        flowLayout.setOnTagClickListener((view, position, parent) -> {
            CategoryModel listBean = (CategoryModel) list.get(position);
            select(listBean);
            refreshView.setIsRefreshStatus(true);
            getData();
            return true;
        });
        String sellerId = getArguments().getString(PARAM_SELLER_ID);
        if (MStringUtil.isEmpty(sellerId)) {
            flowLayout.setVisibility(View.GONE);
        } else {
            flowLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initRecyclerView() {
        adapter = new UserCommentAdapter(getMContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setBackgroundColor(Color.WHITE);
        recyclerView.enableAutoLoadView(false);
        adapter.setOnItemClickListener((view, data, position) -> {

        });
        refreshView.setEnableRefresh(false);
        refreshView.setEmptyView(new MEmptyView(getMContext()));
        // Both pull-to-refresh and load-more go through getData, where the pager supplies the page
        // number; pull-to-refresh itself is disabled above.
        refreshView.setOnMRefreshListener(view -> getData());
        recyclerView.setOnMLoadingMoreListener(view -> getData());
    }

    public void setData(SellerInfoModel.CommmentListBean model) {
        // Appends the given comments directly to the adapter, bypassing the request path.
        adapter.addItem(model.getList(), true);
    }

    private void getData() {
        String sellerId = getArguments().getString(PARAM_SELLER_ID);
        if (!MStringUtil.isEmpty(sellerId)) {
            // The page comes from the pager, so the same method serves first load, load-more and
            // filter reloads.
            int page = gTurnPage.getNextPage();
            playAPI.getShopComment(sellerId, commentType, page, new MHttpResponseImpl<ShopCommentModel>() {
                @Override
                public void onSuccessResult(int statusCode, ShopCommentModel shopCommentModel) {
                    gTurnPage.setObject(shopCommentModel);
                    //加载筛选项
                    boolean isFirstLoad = false;
                    // Categories are taken only from the first response; later responses reuse the
                    // same list and only rebuild the tag adapter so selection states redraw.
                    if (list.isEmpty()) {
                        isFirstLoad = true;
                        list.clear();
                        list.addAll(shopCommentModel.getCategory());
                    }
                    flowLayout.setAdapter(new TagAdapter<CategoryModel>(list) {
                        @Override
                        public View getView(FlowLayout parent, int position, CategoryModel model) {
                            View view = layoutInflater.inflate(R.layout.item_shop_comment_filter, flowLayout, false);
                            TextView btnItem = view.findViewById(R.id.btnItem);
                            btnItem.setText(model.getName());
                            btnItem.setSelected(model.isSelect());
                            return view;
                        }
                    });
                    // The first category is selected only on the first load; this sets commentType
                    // but sends no new request, so the comments shown are still those fetched with
                    // the empty filter.
                    if (isFirstLoad && !list.isEmpty()) {
                        select((CategoryModel) list.get(0));
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Lets the pager end its loading state once the request is over.
                    gTurnPage.loadListViewDataFinish();
                }
            });
        }
    }

    //取消所有选项
    private void cancelAll() {
        for (int i = 0; i < list.size(); i++) {
            ((CategoryModel) list.get(i)).setSelect(false);
        }
    }

    /**
     * 选择筛选
     */
    private void select(CategoryModel model) {
        // Clearing every tag first makes the toggle below always set the chosen tag to selected;
        // e.g. with tags All, Good, Bad, tapping Bad leaves only Bad selected and commentType set
        // to Bad's id.
        cancelAll();
        commentType = model.getId(); //设置type
        model.setSelect(!model.isSelect());
        flowLayout.getAdapter().notifyDataChanged();
    }
}
