/*
 * Heads a region picker with the device's current city, a control that locates again, and a
 * three-column grid of hot cities. A Gaode-based client made in init supplies the location.
 * startLocation puts a placeholder in tvTitle and asks for fine location permission first when an
 * RxPermissions instance is set; the client's callback writes the city into tvTitle and stops.
 * Tapping tvTitle sends that city as a HotListBean to the select listener, while grid taps reach
 * the same listener through the adapter. setData switches between a province-city-area layout,
 * which hides the grid and does not locate, and the hot-city layout, which locates anew.
 */
package com.evvevia.bneco.widget.headerview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.HotCityAdapter;
import com.evvevia.bneco.app.personal.RegionActivity;
import com.evvevia.bneco.net.model.RegionModel;
import com.evvevia.mhttplib.utils.MStringUtil;
import com.evvevia.mutils.MToast;
import com.mrmo.mlocationlib.MLocationAble;
import com.mrmo.mlocationlib.MLocationGaode;
import com.mrmo.mlocationlib.MLocationModel;
import com.mrmo.mlocationlib.OnMLocationListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

public class RegionHeaderView extends LinearLayout {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvLabelLocation)
    TextView tvLabelLocation;
    @BindView(R.id.tvLabel)
    TextView tvLabel;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private HotCityAdapter adapter;
    private MLocationAble mLocationAble;
    private RxPermissions rxPermissions;

    public interface OnSelectListener {
        void onSelect(RegionModel.HotListBean hotListBean);
    }

    private OnSelectListener onSelectListener;

    /**
     * The one listener serves both paths: tvTitle taps use this field, and grid taps go through
     * the adapter, which init has already created.
     */
    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
        adapter.setOnSelectListener(onSelectListener);
    }

    public RegionHeaderView(Context context, RxPermissions rxPermissions) {
        super(context);
        // Set before init, so the first startLocation, run from init, already goes through the
        // permission request; the constructors that take attributes leave it null and start the
        // client without asking.
        this.rxPermissions = rxPermissions;
        init();
    }

    public RegionHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RegionHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.view_header_region, this, true);
        ButterKnife.bind(this, headerView);
        initRecyclerView();
        initLocation();
        // Any type other than 4 shows the grid and starts locating, so the location client is
        // made first: a permission already granted starts it at once.
        setType(5);
    }

    private void initRecyclerView() {
        adapter = new HotCityAdapter(getContext());
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((view, data, position) -> {

        });
    }

    @OnClick({R.id.tvTitle, R.id.tvLocation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvTitle:
                // An empty title or the placeholder from startLocation means no fix has arrived
                // yet; for example, after permission is refused the placeholder stays and each tap
                // shows the failure toast.
                if (MStringUtil.isEmpty(tvTitle.getText().toString()) || "定位中...".equals(tvTitle.getText().toString())) {
                    MToast.show(getContext(), "获取定位信息失败");
                } else {
                    if (onSelectListener != null) {
                        RegionModel.HotListBean hotListBean = new RegionModel.HotListBean();
                        // The located city is sent with id -1 and its text as both city and name.
                        hotListBean.setId(-1);
                        hotListBean.setCity(tvTitle.getText().toString());
                        hotListBean.setName(tvTitle.getText().toString());
                        onSelectListener.onSelect(hotListBean);
                    }
                }
                break;
            case R.id.tvLocation:
                startLocation();
                break;
            default:
                break;
        }
    }

    private void setType(int type) {
        // Province-city-area mode shows the location label and hides the grid without locating;
        // every other type shows the hot-city grid and starts a new location.
        if (type == RegionActivity.ADDRESS_TYPE_PROVINCE_CITY_AREA) {
            tvLabel.setText("全部");
            tvLabelLocation.setVisibility(VISIBLE);
            recyclerView.setVisibility(GONE);
        } else {
            tvLabel.setText("国内热门城市");
            tvLabelLocation.setVisibility(GONE);
            recyclerView.setVisibility(VISIBLE);
            startLocation();
        }
    }

    public void setData(int type, List<RegionModel.HotListBean> list) {
        // setType runs on every call, so each setData with a non-province type starts locating
        // again.
        setType(type);
        adapter.addItem(list, true);
    }


    public void setRxPermissions(RxPermissions rxPermissions) {
        // Affects only later startLocation calls; the one from init has already run with the value
        // the constructor left.
        this.rxPermissions = rxPermissions;
    }

    private void initLocation() {
        mLocationAble = new MLocationGaode(getContext());
        mLocationAble.setMLocationLister(new OnMLocationListener() {
            @Override
            public void onLocation(MLocationModel mLocationModel) {
                // Stopped after the first result, so each start yields one fix, and that fix's
                // city replaces the placeholder.
                mLocationAble.stop();
                tvTitle.setText(mLocationModel.getCity());
            }
        });
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        // Set first, so tvTitle taps report failure until a city arrives.
        tvTitle.setText("定位中...");
        // 判断是否需要检查定位权限
        if (rxPermissions == null) {
            if (mLocationAble != null) mLocationAble.start();
        } else {
            rxPermissions.request(android.Manifest.permission.ACCESS_FINE_LOCATION).subscribe(granted -> {
                if (granted) {
                    // The client starts only on a grant; on refusal a toast is shown and the
                    // placeholder remains.
                    if (mLocationAble != null) mLocationAble.start();
                } else {
                    MToast.show(getContext(), "请启用定位权限！");
                }
            });
        }
    }

}
