/*
 * Shows one kind of collection (goods, shops or content) as a pull-to-refresh list that loads more
 * pages on scroll. The kind comes from the fragment arguments set in getInstance. It picks the
 * item layout and the click target. GTurnPage links the refresh view, adapter and list. Both
 * refresh and load-more call getData, which asks GTurnPage for the page number and hands each
 * response back to it.
 */
package com.evvevia.bneco.app.collect;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.CollectionItemAdapter;
import com.evvevia.bneco.base.BaseFragment;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.net.api.OtherAPI;
import com.evvevia.bneco.net.model.CollectListModel;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MEmptyView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MNumberUtil;

public class CollectionItemFragment extends BaseFragment {
    /**
     * Argument key for the collection kind, written only by getInstance.
     */
    private static final String PARAMS_INT_COLLECT_TYPE = "params_int_collect_type";

    public static final int COLLECT_TYPE_GOODS = 1;
    public static final int COLLECT_TYPE_SHOP = 2;
    public static final int COLLECT_TYPE_CONTENT = 3;

    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;
    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;

    private OtherAPI otherAPI;
    private Navigator navigator;

    private CollectionItemAdapter adapter;

    private GTurnPage gTurnPage;

    /**
     * Overwritten from the arguments in onMActivityCreated; Bundle.getInt yields 0 when the key is
     * missing, which matches none of the constants.
     */
    private int collectType = COLLECT_TYPE_SHOP;

    /**
     * The cast is unchecked, so the caller's target type must be a supertype of
     * CollectionItemFragment or the assignment throws ClassCastException.
     */
    public static final <T extends Fragment> T getInstance(int collectType) {
        Bundle bundle = new Bundle();
        bundle.putInt(PARAMS_INT_COLLECT_TYPE, collectType);
        Fragment fragment = new CollectionItemFragment();
        fragment.setArguments(bundle);
        return (T) fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_refresh_recycler_view;
    }

    @Override
    protected void onMActivityCreated(@Nullable Bundle savedInstanceState) {
        collectType = getArguments().getInt(PARAMS_INT_COLLECT_TYPE);

        initRecyclerView();

        gTurnPage = new GTurnPage(refreshView, adapter, recyclerView);

        otherAPI = new OtherAPI(getMContext());
        navigator = new Navigator(getMContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the view the base class inflates, so onMActivityCreated
        // can use them.
        ButterKnife.bind(this, view);
        return view;
    }

    private void initRecyclerView() {
        // Shop and goods share item_collection, content uses item_collection_content, and any
        // other value keeps the default.
        int layoutId = R.layout.item_collection;

        if (collectType == COLLECT_TYPE_SHOP || collectType == COLLECT_TYPE_GOODS) {
            layoutId = R.layout.item_collection;
        } else if (collectType == COLLECT_TYPE_CONTENT) {
            layoutId = R.layout.item_collection_content;
        }
        adapter = new CollectionItemAdapter(getMContext(), this, collectType, layoutId);

        recyclerView.setAdapter(adapter);

        // Shops open by seller id and goods by their id converted to int; content items do nothing
        // on click.
        adapter.setOnItemClickListener((view, data, position) -> {
            CollectListModel.CollectItemModel model = data;
            if (collectType == COLLECT_TYPE_SHOP) {
                navigator.toShop(model.getSeller_id());
            } else if (collectType == COLLECT_TYPE_GOODS) {
                navigator.toGoodsDetail(MNumberUtil.convertToint(model.getId()));
            } else if (collectType == COLLECT_TYPE_CONTENT) {
            }
        });

        refreshView.setEmptyView(new MEmptyView(getMContext()));
        refreshView.setOnMRefreshListener(view -> getData());

        recyclerView.setOnMLoadingMoreListener(v -> getData());

        refreshView.autoRefresh();
    }

    public void getData() {
        // The same method serves refresh and load-more; GTurnPage alone decides which page is
        // requested.
        int page = gTurnPage.getNextPage();

        otherAPI.collectList(this.collectType, page, new MHttpResponseImpl<CollectListModel>() {
            @Override
            public void onSuccessResult(int statusCode, CollectListModel dataObject) {
                // The whole response goes to GTurnPage, which owns how the list is updated from
                // it.
                gTurnPage.setObject(dataObject);
            }

            @Override
            public void onFinish() {
                super.onFinish();

                // Kept in onFinish, apart from the success path, so ending the loading state
                // doesn't depend on onSuccessResult running.
                gTurnPage.loadListViewDataFinish();
            }
        });

    }

    /**
     * Public reload hook; the null check covers calls made before the views are bound.
     */
    public void onRefresh() {
        if (refreshView != null) {
            refreshView.autoRefresh();
        }
    }

}
