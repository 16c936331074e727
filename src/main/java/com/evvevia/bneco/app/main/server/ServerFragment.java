/*
 * Shows the service tab: a refreshable page with three ad banners, two four-column grids and a
 * title bar with city, search and scan actions. ButterKnife binds the views in onCreateView.
 * onMActivityCreated then wires the banners and grids once and starts an automatic refresh, whose
 * listener asks the presenter to reload. The presenter reaches the page through the ServerView
 * methods: it fills the banners through the three getters, passes the category and service lists
 * to setData and calls refreshComplete to stop the refresh indicator. A shared Navigator, created
 * during setup, opens each destination reached from a click, so click handlers depend on setup
 * having run first.
 */
package com.evvevia.bneco.app.main.server;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.MallMenuAdapter;
import com.evvevia.bneco.app.personal.RegionActivity;
import com.evvevia.bneco.base.BaseFragment;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.data.LocationData;
import com.evvevia.bneco.net.model.AdBean;
import com.evvevia.bneco.net.model.CategoryModel;
import com.evvevia.bneco.net.model.LeftIndexModel;
import com.evvevia.mandroidlib.widget.bannerview.MBannerView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mutils.MToast;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class ServerFragment extends BaseFragment<ServerImpl> implements ServerView {
	@BindView(R.id.tvMenuLeft)
	TextView tvMenuLeft;
	@BindView(R.id.tvTitle)
	TextView tvTitle;
	@BindView(R.id.tvMenuRightTwo)
	TextView tvMenuRightTwo;
	@BindView(R.id.tvMenuRightOne)
	TextView tvMenuRightOne;
	@BindView(R.id.mBannerView)
	MBannerView mBannerView;
	@BindView(R.id.lifeServerView)
	RecyclerView lifeServerView;
	@BindView(R.id.adMiddle)
	MBannerView adMiddle;
	@BindView(R.id.tvServer)
	TextView tvServer;
	@BindView(R.id.serverView)
	RecyclerView serverView;
	@BindView(R.id.adBottom)
	MBannerView adBottom;
	@BindView(R.id.mRefreshView)
	MRefreshViewUltraPtr mRefreshView;
	/**
	 * Adapter for the upper grid, filled from the model's category list in setData.
	 */
	private MallMenuAdapter mallMenuAdapter;
	/**
	 * Besides feeding the lower grid, this field marks whether one-time setup has already run.
	 */
	private MallMenuAdapter serverAdapter;
	private RxPermissions rxPermissions;
	private Navigator navigator;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_server;
	}

	@Override
	protected void onMActivityCreated(@Nullable Bundle savedInstanceState) {
		// Setup runs only while serverAdapter is null. initServerView assigns it, so later calls
		// skip registering listeners again and skip starting another refresh.
		if (null == serverAdapter) {
			rxPermissions = new RxPermissions((Activity) getMContext());
			navigator = new Navigator(getMContext());
			mBannerView.setOnClickItemListener(position -> {
				// A failing cast or lookup of the clicked banner item is caught and printed, so
				// the click simply does nothing.
				try {
					AdBean adBean = (AdBean) mBannerView.getItem(position);
					onClickAd(adBean);
				} catch (Exception e) {
					e.printStackTrace();
				}
			});
			adMiddle.setOnClickItemListener(position -> {
				try {
					AdBean adBean = (AdBean) adMiddle.getItem(position);
					onClickAd(adBean);
				} catch (Exception e) {
					e.printStackTrace();
				}
			});
			adBottom.setOnClickItemListener(position -> {
				try {
					AdBean adBean = (AdBean) adBottom.getItem(position);
					onClickAd(adBean);
				} catch (Exception e) {
					e.printStackTrace();
				}
			});
			initLifeServerView();
			initServerView();
			mRefreshView.setOnMRefreshListener(view -> getPresenter().onRefresh());
			// autoRefresh fires the listener registered just above, so the first presenter load
			// starts here without the user pulling down.
			mRefreshView.autoRefresh();
		}
	}

	/**
	 * Routes an ad click by its url_type. Type 1 opens the goods detail for item_id, and type 2
	 * opens the shop with item_id converted to a string.
	 */
	private void onClickAd(AdBean adBean) {
		if (1 == adBean.getUrl_type()) {
			navigator.toGoodsDetail(adBean.getItem_id());
		} else if (2 == adBean.getUrl_type()) {
			navigator.toShop(String.valueOf(adBean.getItem_id()));
		} else if (3 == adBean.getUrl_type()) {

		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The label is re-read on every resume, so it shows whatever LocationData holds after
		// returning from the region picker that tvMenuLeft opens.
		tvMenuLeft.setText(LocationData.getCityName(getMContext()));
	}

	private void initLifeServerView() {
		GridLayoutManager layoutManager = new GridLayoutManager(getMContext(), 4, GridLayoutManager.VERTICAL, false);
		lifeServerView.setLayoutManager(layoutManager);
		mallMenuAdapter = new MallMenuAdapter(getMContext());
		lifeServerView.setAdapter(mallMenuAdapter);
		// With nested scrolling off, the grid moves with the outer refresh container instead of
		// scrolling on its own.
		lifeServerView.setNestedScrollingEnabled(false);
		mallMenuAdapter.setOnItemClickListener((view, data, position) -> {
			CategoryModel model = data;
			// The category whose id is "364" opens the reservation desk. Every other category
			// opens the tour screen with its own id and name.
			if ("364".equals(model.getId())) {
				navigator.toReservationDesk();
			} else {
				navigator.toTour(2, model.getId(), model.getName());
			}
		});
	}

	private void initServerView() {
		GridLayoutManager layoutManager = new GridLayoutManager(getMContext(), 4, GridLayoutManager.VERTICAL, false);
		serverView.setLayoutManager(layoutManager);
		serverView.setNestedScrollingEnabled(false);
		serverAdapter = new MallMenuAdapter(getMContext());
		serverView.setAdapter(serverAdapter);
		// A tap on any service item only shows a toast and does not navigate.
		serverAdapter.setOnItemClickListener((view, data, position) -> MToast.show(getMContext(), "待开放"));
	}

	@OnClick({R.id.tvTitle, R.id.tvMenuLeft, R.id.tvMenuRightOne})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tvTitle:
				navigator.toSearch("4");
				break;
			case R.id.tvMenuLeft:
				navigator.toRegion(RegionActivity.ADDRESS_TYPE_SELECT_CITY, RegionActivity.TYPE_CITY, 0, null, 8);
				break;
			case R.id.tvMenuRightOne:
				// The permission result arrives asynchronously. The scanner opens only when the
				// camera permission is granted; otherwise a toast is shown.
				rxPermissions.request(Manifest.permission.CAMERA)
						.subscribe(granted -> {
							if (granted) {
								navigator.toQrScan(9);
							} else {
								MToast.show(getMContext(), "请启用照相机权限！");
							}
						});
				break;
		}
	}

	@Override
	public MBannerView getTopAd() {
		return mBannerView;
	}

	@Override
	public MBannerView getMiddleAd() {
		return adMiddle;
	}

	@Override
	public MBannerView getBottomAd() {
		return adBottom;
	}

	@Override
	public void refreshComplete() {
		mRefreshView.refreshComplete();
	}

	@Override
	public void setData(LeftIndexModel model) {
		// Both grids take their content from one model: categories go to the upper grid and
		// services to the lower one.
		mallMenuAdapter.addItem(model.getCategory(), true);
		serverAdapter.addItem(model.getService(), true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		// Binding after super has inflated the root view sets the @BindView fields, so they exist
		// once the view does.
		ButterKnife.bind(this, rootView);
		return rootView;
	}
}
