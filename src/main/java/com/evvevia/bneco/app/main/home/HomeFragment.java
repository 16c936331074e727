/*
 * Runs the home screen: an ad banner, a four-column category grid, a horizontal recommendation
 * strip and a vertical goods list, all filled from one HomeModel passed to setData. On setup it
 * wires click handlers that open other screens through Navigator, starts a location lookup and
 * triggers an automatic refresh whose work goes to the presenter's onRefresh. A located city that
 * differs from the saved one prompts the user to switch. Results from the region picker and the QR
 * scanner come back through onActivityResult. Location and camera permissions are requested
 * through RxPermissions before the matching action runs.
 */
package com.evvevia.bneco.app.main.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.HomeGoodsAdapter;
import com.evvevia.bneco.adapter.HomeRecommendAdapter;
import com.evvevia.bneco.adapter.MallMenuAdapter;
import com.evvevia.bneco.app.main.indexMall.ProjectListActivity;
import com.evvevia.bneco.app.personal.RegionActivity;
import com.evvevia.bneco.base.BaseFragment;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.data.LocationData;
import com.evvevia.bneco.net.model.AdBean;
import com.evvevia.bneco.net.model.CategoryModel;
import com.evvevia.bneco.net.model.GoodsDetailModel;
import com.evvevia.bneco.net.model.HomeModel;
import com.evvevia.bneco.widget.dialog.MsgDialog;
import com.evvevia.bneco.widget.recyclerview.FullLinearLayoutmanager;
import com.evvevia.mandroidlib.widget.bannerview.MBannerView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mutils.MResourseUtil;
import com.evvevia.mutils.MStringUtil;
import com.evvevia.mutils.MToast;
import com.mrmo.mlocationlib.MLocationAble;
import com.mrmo.mlocationlib.MLocationGaode;
import com.mrmo.mlocationlib.MLocationModel;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class HomeFragment extends BaseFragment<HomeImpl> implements HomeView {

    @BindView(R.id.tvMenuLeft)
    TextView tvMenuLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvMenuRightOne)
    TextView tvMenuRightOne;
    @BindView(R.id.tvMenuRightTwo)
    TextView tvMenuRightTwo;
    @BindView(R.id.mBannerView)
    MBannerView mBannerView;
    @BindView(R.id.hotMenuView)
    RecyclerView hotMenuView;
    @BindView(R.id.recommendView)
    RecyclerView recommendView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.mRefreshView)
    MRefreshViewUltraPtr mRefreshView;

    private HomeGoodsAdapter adapter;
    private Navigator navigator;

    private MallMenuAdapter mallMenuAdapter;
    private HomeRecommendAdapter homeRecommendAdapter;

    private static final int REQUEST_CODE_LOCATION = 10;
    /**
     * These request codes let onActivityResult tell the region picker (8) apart from the QR
     * scanner (9).
     */
    public static final int REQUEST_CODE_UPDATE_AREA = 8;
    public static final int REQUEST_CODE_SCAN_CODE = 9;

    private RxPermissions rxPermissions;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void onMActivityCreated(@Nullable Bundle savedInstanceState) {
        // adapter is only assigned inside initRecyclerView, so this setup block runs once per
        // fragment instance and later calls skip it.
        if (adapter == null) {
            // The cast requires the fragment's context to be an Activity.
            rxPermissions = new RxPermissions((Activity) getMContext());
            navigator = new Navigator(getMContext());


            // Banner clicks branch on url_type: 1 opens goods detail by item id, 2 opens the shop
            // with the id turned into a string, and 3 or any other value does nothing.
            mBannerView.setOnClickItemListener(position -> {
                AdBean bean = (AdBean) mBannerView.getItem(position);
                if (1 == bean.getUrl_type()) {//商品详情
                    navigator.toGoodsDetail(bean.getItem_id());
                } else if (2 == bean.getUrl_type()) {//店铺详情
                    navigator.toShop(String.valueOf(bean.getItem_id()));
                } else if (3 == bean.getUrl_type()) {//网址

                }
            });

            initHotMenuView();
            initRecommendView();
            initRecyclerView();

            initLocation();

            // Registered before autoRefresh, so a refresh started there can reach
            // getPresenter().onRefresh().
            mRefreshView.setOnMRefreshListener(view -> getPresenter().onRefresh());
            mRefreshView.autoRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reread on every resume, so a city saved through LocationData while the user was on
        // another screen shows up when they come back.
        tvMenuLeft.setText(LocationData.getCityName(getMContext()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the location client built in initLocation: it is stopped first, then destroyed.
        mLocationAble.stop();
        mLocationAble.destroy();
    }

    /**
     * Created in initLocation and used by startLocation and onDestroy.
     */
    private MLocationAble mLocationAble;

    private void initLocation() {
        mLocationAble = new MLocationGaode(getMContext());

        mLocationAble.setMLocationLister(mLocationModel -> {
            // Stopping on the first fix means each start produces at most one switch prompt.
            mLocationAble.stop();

            String cityName = mLocationModel.getCity();

            // No prompt when the fix matches the saved city. For example, saved "A" and located
            // "B" shows the dialog.
            if (!LocationData.getCityName(getMContext()).equals(cityName)) {
                MsgDialog dialog = new MsgDialog(getMContext());
                dialog.setConfirmTextColor(MResourseUtil.getColor(getMContext(), R.color.cl_333333));
                dialog.setConfirmBgColor(Color.TRANSPARENT);
                dialog.setMsg("定位您在" + cityName + "，是否切换？");
                // Only confirming changes anything: the presenter searches the city, then the
                // latitude and longitude (stored as strings) and the city name are saved, and the
                // label is refreshed. Dismissing the dialog in any other way leaves the saved
                // location as it was.
                dialog.setOnClickConfirmListener(v -> {
                    dialog.dismiss();

                    getPresenter().searchCity(cityName);
                    LocationData.setLat(getMContext(), String.valueOf(mLocationModel.getLat()));
                    LocationData.setLng(getMContext(), String.valueOf(mLocationModel.getLng()));
                    LocationData.setCityName(getMContext(), cityName);
                    tvMenuLeft.setText(LocationData.getCityName(getMContext()));
                });
                dialog.show();
            }
        });

        startLocation();
    }

    private void startLocation() {
        // Location only starts once fine-location permission is granted. A refusal just shows a
        // toast, and the label keeps the saved city.
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> {
                    if (granted) {
                        if (mLocationAble != null) mLocationAble.start();
                    } else {
                        MToast.show(getMContext(), "请启用定位权限！");
                    }
                });
    }


    private void initHotMenuView() {
        // Four columns, vertical. Nested scrolling is turned off so the enclosing scroll container
        // handles the scrolling.
        GridLayoutManager manager = new GridLayoutManager(getMContext(), 4, GridLayoutManager.VERTICAL, false);
        hotMenuView.setLayoutManager(manager);
        hotMenuView.setNestedScrollingEnabled(false);

        mallMenuAdapter = new MallMenuAdapter(getMContext());
        hotMenuView.setAdapter(mallMenuAdapter);
        hotMenuView.setNestedScrollingEnabled(false);

        mallMenuAdapter.setOnItemClickListener((view, data, position) -> {
            CategoryModel model = data;
            // A category tap opens the tour list with 1 as the first argument, plus the category's
            // id and name.
            navigator.toTour(1, model.getId(), model.getName());
        });

    }

    private void initRecommendView() {
        LinearLayoutManager manager = new LinearLayoutManager(getMContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recommendView.setLayoutManager(manager);

        homeRecommendAdapter = new HomeRecommendAdapter(getMContext());
        recommendView.setAdapter(homeRecommendAdapter);
        recommendView.setNestedScrollingEnabled(false);

        homeRecommendAdapter.setOnItemClickListener((view, data, position) -> {
            HomeModel.ProjectModel model = data;
            // Url types map to list types as "1" (goods) to 2, "2" (shop) to 1 and "3" to 4. Any
            // other value keeps the default of 2.
            int type = ProjectListActivity.TYPE_GOODS;
            if ("1".equals(model.getUrl_type())) {//商品
                type = ProjectListActivity.TYPE_GOODS;
            } else if ("2".equals(model.getUrl_type())) {//店铺
                type = ProjectListActivity.TYPE_SHOP;
            } else if ("3".equals(model.getUrl_type())) {
                type = ProjectListActivity.TYPE_OTHER;
            }
            // The project id is passed as a string together with the list type chosen above.
            navigator.toProjectList(type, String.valueOf(model.getId()));
        });

    }

    private void initRecyclerView() {
        adapter = new HomeGoodsAdapter(getMContext());
        recyclerView.setAdapter(adapter);

        // Vertical, with nested scrolling turned off below like the other two lists.
        LinearLayoutManager manager = new FullLinearLayoutmanager(getMContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        recyclerView.setNestedScrollingEnabled(false);

        adapter.setOnItemClickListener((view, data, position) -> {
            GoodsDetailModel model = data;
            navigator.toGoodsDetail(model.getId());
        });

        mRefreshView.setOnMRefreshListener(view -> getPresenter().onRefresh());
    }

    /**
     * Only three of the title-bar views are handled here. tvMenuRightTwo is bound but has no click
     * case.
     */
    @OnClick({R.id.tvMenuLeft, R.id.tvTitle, R.id.tvMenuRightOne})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvTitle:
                navigator.toSearch("3");//搜索商品
                break;
            case R.id.tvMenuLeft://所在区域
                // Opens the region picker in city-select mode. The chosen city comes back through
                // onActivityResult under REQUEST_CODE_UPDATE_AREA.
                navigator.toRegion(RegionActivity.ADDRESS_TYPE_SELECT_CITY, RegionActivity.TYPE_CITY, 0, null, REQUEST_CODE_UPDATE_AREA);
                break;
            case R.id.tvMenuRightOne://扫一扫
                // The scanner opens only after camera permission is granted. Its result comes back
                // under REQUEST_CODE_SCAN_CODE.
                rxPermissions.request(Manifest.permission.CAMERA)
                        .subscribe(granted -> {
                            if (granted) {
                                navigator.toQrScan(REQUEST_CODE_SCAN_CODE);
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results and results with no intent are ignored.
        if ((resultCode == Activity.RESULT_OK) && (null != data)) {
            String callBack = data.getStringExtra("callback");
            if (REQUEST_CODE_UPDATE_AREA == requestCode) {
                // Only the label is updated here. The "callback" extra is shown as returned, and
                // LocationData is not written in this method.
                tvMenuLeft.setText(callBack);
            } else if (REQUEST_CODE_SCAN_CODE == requestCode) {
                String result = data.getStringExtra("callback_result");

                // A scan result such as "sellerId=42" becomes "42" before the shop opens. An empty
                // or null result skips the replace and is passed to toShop unchanged.
                if (!MStringUtil.isEmpty(result))
                    result = result.replace("sellerId=", "");
                navigator.toShop(result);
            }
        }
    }

    @Override
    public void refreshComplete() {
        mRefreshView.refreshComplete();
    }

    @Override
    public void setData(HomeModel model) {
        mallMenuAdapter.addItem(model.getCategory(), true);

        homeRecommendAdapter.addItem(model.getProject(), true);

        adapter.addItem(model.getList(), true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the inflated root view, so they are set before the setup
        // code uses them.
        ButterKnife.bind(this, rootView);
        return rootView;
    }
}
