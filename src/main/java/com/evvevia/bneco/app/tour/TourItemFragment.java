/*
 * Shows one subcategory's tours as a paged list whose rows open the seller's shop. getInstance
 * stores type, parent id and category id as arguments, and every request reads them back from
 * there. After the view is bound, onMActivityCreated builds the adapter and the pager helper, then
 * loads the first page. Later pages come from load-more. Reloads come from onRefresh, which the
 * parent activity calls; pulling inside the fragment is disabled.
 */
package com.evvevia.bneco.app.tour;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.TourAdapter;
import com.evvevia.bneco.base.BaseFragment;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.net.api.PlayAPI;
import com.evvevia.bneco.net.model.TourListModel;
import com.evvevia.mandroidlib.adapter.MRecyclerViewAdapter;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.autoloadview.OnMLoadingMoreListener;
import com.evvevia.mandroidlib.widget.refreshview.MEmptyView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mandroidlib.widget.refreshview.OnMRefreshViewListener;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MResourseUtil;

public class TourItemFragment extends BaseFragment {

    public static final String PARAMS_CATEGORY_PID = "params_category_pid";
    public static final String PARAMS_CATEGORY_ID = "params_category_id";
    public static final String PARAMS_INT_TYPE = "params_int_type";

    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;
    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;

    private PlayAPI playAPI;
    private TourAdapter adapter;
    private GTurnPage gTurnPage;
    private Navigator navigator;

    /**
     * The caller picks the return type; the cast holds only for Fragment types that
     * TourItemFragment satisfies, and the activity casts it back to TourItemFragment.
     */
    public static final <T extends Fragment> T getInstance(int type, String parentId, String itemId) {
        Bundle bundle = new Bundle();
        bundle.putString(PARAMS_CATEGORY_PID, parentId);
        bundle.putString(PARAMS_CATEGORY_ID, itemId);
        bundle.putInt(PARAMS_INT_TYPE, type);
        T t = (T) new TourItemFragment();
        t.setArguments(bundle);
        return t;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_refresh_recycler_view;
    }

    @Override
    protected void onMActivityCreated(@Nullable Bundle savedInstanceState) {
        // Must run before GTurnPage is built, because the helper receives the adapter created
        // here.
        initRecyclerView();
        gTurnPage = new GTurnPage(refreshView, adapter, recyclerView);
        playAPI = new PlayAPI(getMContext());
        navigator = new Navigator(getMContext());
        // Runs last because it needs playAPI and gTurnPage from the lines above.
        getData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds views here so refreshView and recyclerView exist before onMActivityCreated uses
        // them.
        ButterKnife.bind(this, view);
        return view;
    }

    private void initRecyclerView() {
        adapter = new TourAdapter(getMContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setBackgroundColor(MResourseUtil.getColor(getMContext(), R.color.cl_f3f3f3));
        recyclerView.enableAutoLoadView(false);

        adapter.setOnItemClickListener(new MRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object object, int position) {
                TourListModel.ListBeanX model = (TourListModel.ListBeanX) object;
                navigator.toShop(model.getSeller_id());
            }
        });

        // In-fragment pull is off; refreshes reach this fragment through onRefresh from the
        // activity.
        refreshView.setEnableRefresh(false);
        refreshView.setEmptyView(new MEmptyView(getMContext()));
        refreshView.setOnMRefreshListener(new OnMRefreshViewListener() {
            @Override
            public void onRefresh(View v) {
                getData();
            }
        });
        recyclerView.setOnMLoadingMoreListener(new OnMLoadingMoreListener() {
            @Override
            public void onLoadingMore(View v) {
                getData();
            }
        });
    }

    private void getData() {
        String categoryPId = getArguments().getString(PARAMS_CATEGORY_PID);
        String categoryId = getArguments().getString(PARAMS_CATEGORY_ID);
        int type = getArguments().getInt(PARAMS_INT_TYPE, 1);
        // The page number comes from gTurnPage, which also receives the result. Paging state
        // therefore lives entirely in that helper.
        playAPI.playIndex(type, categoryPId, categoryId, gTurnPage.getNextPage(), new MHttpResponseImpl<TourListModel>() {
            @Override
            public void onSuccessResult(int statusCode, TourListModel model) {
                gTurnPage.setObject(model);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Done in onFinish rather than on success so the list's loading state is closed
                // after each request.
                gTurnPage.loadListViewDataFinish();
            }
        });
    }

    /**
     * refreshView is null until onCreateView binds it, so a fragment whose view was never created
     * skips the request.
     */
    public void onRefresh() {
        if (null != refreshView) {
            refreshView.setIsRefreshStatus(true);
            getData();
        }
    }
}
