/*
 * Shows one paged list of the user's public-benefit entries, filtered by a type string passed in
 * the fragment arguments. getInstance stores that string, onCreateView binds the views, and
 * onMActivityCreated wires the adapter, builds a GTurnPage and starts an automatic refresh.
 * Pull-down and scroll-to-end both call getData, which converts the stored type to an int and asks
 * HelpAPI for the page GTurnPage reports as next. Tapping a row opens its detail screen by id.
 */
package com.evvevia.bneco.app.main.publicBenefit;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.MyPublicBenefitAdapter;
import com.evvevia.bneco.base.BaseFragment;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.net.api.HelpAPI;
import com.evvevia.bneco.net.model.HelpDetailModel;
import com.evvevia.bneco.net.model.HelpIndexModel;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MEmptyView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MNumberUtil;

public class MyPublicBenefitItemFragment extends BaseFragment {
    /**
     * Bundle key under which getInstance stores the type and getData reads it back.
     */
    public static final String PARAMS_TYPE = "params_type";

    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;

    private Navigator navigator;
    private HelpAPI helpAPI;

    private GTurnPage gTurnPage;
    private MyPublicBenefitAdapter adapter;

    /**
     * Generic factory: the caller picks the return type T, and the unchecked cast succeeds only
     * when T is Fragment or a supertype of this class.
     */
    public static final <T extends Fragment> T getInstance(String params) {
        Bundle bundle = new Bundle();
        bundle.putString(PARAMS_TYPE, params);
        Fragment fragment = new MyPublicBenefitItemFragment();
        fragment.setArguments(bundle);

        return (T) fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_refresh_recycler_view;
    }

    @Override
    protected void onMActivityCreated(@Nullable Bundle savedInstanceState) {
        initRecyclerView();

        navigator = new Navigator(getMContext());
        // GTurnPage needs the adapter created in initRecyclerView, so this must follow it.
        gTurnPage = new GTurnPage(refreshView, adapter, recyclerView);
        helpAPI = new HelpAPI(getMContext());
        // Comes after helpAPI and gTurnPage are assigned, since the refresh ends up in getData,
        // which uses both.
        refreshView.autoRefresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields on the inflated root, which initRecyclerView needs to be
        // non-null.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    private void initRecyclerView() {
        adapter = new MyPublicBenefitAdapter(getMContext());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((view, data, position) -> {
            HelpDetailModel modle = data;
            // navigator is read when a row is tapped, not when the listener is set, so assigning
            // it after initRecyclerView still works.
            navigator.toPublicBenefitDetail(modle.getId());
        });
        refreshView.setEmptyView(new MEmptyView(getMContext()));
        refreshView.setOnMRefreshListener(view -> getData());
        // Both refresh and load-more call the same getData, and GTurnPage's next-page value
        // decides which page is requested.
        recyclerView.setOnMLoadingMoreListener(view -> getData());
    }

    public void getData() {
        // Reads the argument written by getInstance; a fragment created another way has no
        // arguments, and getArguments would then return null.
        String typeParams = getArguments().getString(PARAMS_TYPE);
        int type = MNumberUtil.convertToint(typeParams);

        helpAPI.getMyHelp(type, gTurnPage.getNextPage(), new MHttpResponseImpl<HelpIndexModel>() {

            @Override
            public void onSuccessResult(int statusCode, HelpIndexModel helpIndexModel) {
                // GTurnPage receives the page model and updates the adapter and paging state from
                // it.
                gTurnPage.setObject(helpIndexModel);

            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs for every finished request, so both the pull-down spinner and the load-more
                // footer are closed after a failure as well.
                gTurnPage.loadListViewDataFinish();
            }
        });
    }
}
