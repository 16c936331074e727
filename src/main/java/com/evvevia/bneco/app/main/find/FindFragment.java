/*
 * Shows a vertical list of recommended shops and two two-column grids of benefit items inside a
 * pull-to-refresh view. onCreateView binds the view fields. onMActivityCreated then sets titles,
 * adapters and click handlers once and starts the first refresh. Each refresh hands the refresh
 * view and all three adapters to the presenter's getData. Item taps and the two text links all go
 * through the shared Navigator.
 */
package com.evvevia.bneco.app.main.find;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.FindRecommendShopAdapter;
import com.evvevia.bneco.adapter.PublicBenefitAdapter;
import com.evvevia.bneco.base.BaseFragment;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.net.model.FindIndexModel;
import com.evvevia.bneco.net.model.SellerInfoModel;
import com.evvevia.bneco.widget.TitleView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;

/**
 * 发现
 */
public class FindFragment extends BaseFragment<FindImpl> implements FindView {

    Unbinder unbinder;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvServer)
    TextView tvServer;
    @BindView(R.id.recommendShopTitle)
    TitleView recommendShopTitle;
    @BindView(R.id.recommendView)
    RecyclerView recommendView;
    @BindView(R.id.tvPublicBenefit)
    TextView tvPublicBenefit;
    @BindView(R.id.newTitle)
    TitleView newTitle;
    @BindView(R.id.newView)
    RecyclerView newView;
    @BindView(R.id.hotTitle)
    TitleView hotTitle;
    @BindView(R.id.hotView)
    RecyclerView hotView;
    @BindView(R.id.mRefreshView)
    MRefreshViewUltraPtr mRefreshView;
    @BindView(R.id.headerView)
    RelativeLayout headerView;

    /**
     * Built in onMActivityCreated; the item click lambdas read this field only when tapped, so it
     * must be set before any list can be clicked.
     */
    private Navigator navigator;

    private FindRecommendShopAdapter adapter;
    private PublicBenefitAdapter newAdapter;
    private PublicBenefitAdapter hotAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    protected void onMActivityCreated(@Nullable Bundle savedInstanceState) {
        // newAdapter is assigned inside this block, so the setup and the auto refresh run only on
        // the first call for this fragment instance.
        if (newAdapter == null) {
            recommendShopTitle.setTitle("推荐商家");
            newTitle.setTitle("最新");
            hotTitle.setTitle("热度");

            navigator = new Navigator(getMContext());

            newAdapter = new PublicBenefitAdapter(getMContext());
            hotAdapter = new PublicBenefitAdapter(getMContext());
            initRecyclerView();
            initRecyclerView(newView, newAdapter);
            initRecyclerView(hotView, hotAdapter);

            // Every pull passes the same three adapters created above to the presenter.
            mRefreshView.setOnMRefreshListener(view -> {
                getPresenter().getData(mRefreshView, adapter, newAdapter, hotAdapter);
            });
            // Runs after the listener is registered, so a refresh started here already has a
            // handler.
            mRefreshView.autoRefresh();
        }
    }

    /**
     * Sets up the recommended-shop list; unlike the two grids it creates its own adapter and uses
     * a single vertical column.
     */
    private void initRecyclerView() {
        adapter = new FindRecommendShopAdapter(getMContext());
        recommendView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getMContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recommendView.setLayoutManager(layoutManager);
        // Disabled so the list does not scroll on its own inside the scrolling parent and moves
        // with the page instead.
        recommendView.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener((view, data, position) -> {
            SellerInfoModel model = data;
            // Tapping a shop opens it by the seller id of the tapped item.
            navigator.toShop(model.getSeller_id());
        });
    }

    private void initRecyclerView(RecyclerView recyclerView, PublicBenefitAdapter adapter) {
        // Two columns laid out top to bottom; the same setup serves both the newView and hotView
        // grids.
        GridLayoutManager layoutManager = new GridLayoutManager(getMContext(), 2, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((view, data, position) -> {
            FindIndexModel.NewHelpBean newHelpBean = data;
            // Tapping a grid item opens its detail page by the item's id.
            navigator.toPublicBenefitDetail(newHelpBean.getId());
        });
    }

    @OnClick({R.id.tvServer, R.id.tvPublicBenefit})
    public void onViewClicked(View view) {
        // Clicks that isMultiClick reports are dropped, on top of the debouncing done by the
        // listener that calls this method.
        if (!isMultiClick()) {
            switch (view.getId()) {
                case R.id.tvServer:
                    navigator.toServer();
                    break;
                case R.id.tvPublicBenefit:
                    navigator.toPublicBenefit();
                    break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding here fills the view fields before onMActivityCreated uses them; the returned
        // Unbinder is kept in unbinder.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
}
