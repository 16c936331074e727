/*
 * Offers a choice between Baidu Maps and Amap and opens the chosen app on a marker for a stored
 * location and address. setLatLng should run before the user taps an entry, since the URIs are
 * built from those fields at tap time. A tap first checks that the app's package is installed. If
 * it is not, a toast is shown and the dialog stays open; otherwise the app is started and the
 * dialog dismissed. Launching casts the context to Activity, so the dialog must be created with an
 * Activity.
 */
package com.evvevia.bneco.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.MapAdapter;
import com.evvevia.bneco.model.ItemModel;
import com.evvevia.mandroidlib.widget.dialog.MBaseDialog;
import com.evvevia.mutils.MToast;

import java.util.ArrayList;
import java.util.List;

public class MapDialog extends MBaseDialog {

    /**
     * These ids are stored on each list item and compared in the click handler to pick the app.
     */
    public static final int MAP_TYPE_BAIDU = 1;
    public static final int MAP_TYPE_GAODE = 2;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvClose)
    TextView tvClose;

    private MapAdapter adapter;

    private List list;

    private String address = "";

    /**
     * lat and lng go into both URIs without encoding, unlike the address.
     */
    private String lat = "";

    private String lng = "";

    @Override
    protected int getContentLayoutId() {
        return R.layout.dialog_map;
    }

    public MapDialog(Context context) {
        super(context);
        ButterKnife.bind(this, dialog.getHolderView());
        initRecyclerView();
    }

    @OnClick(R.id.tvClose)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvClose:
                dismiss();
                break;
        }
    }

    /**
     * Checks installation by asking the package manager for the package.
     */
    private boolean isInstalled(String packageName) {
        try {
            getMContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void initRecyclerView() {
        // ids and titles are paired by index, so the two arrays must keep the same length and
        // order. The loop walks titles and would overrun ids if titles grew longer.
        int[] ids = new int[]{
                MAP_TYPE_BAIDU,
                MAP_TYPE_GAODE,
        };
        String[] titles = new String[]{
                "百度地图",
                "高德地图",
        };
        list = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            ItemModel itemModel = new ItemModel();
            itemModel.setId(ids[i]);
            itemModel.setTitle(titles[i]);
            list.add(itemModel);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getMContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new MapAdapter(getMContext());
        recyclerView.setAdapter(adapter);
        adapter.addItem(list);

        adapter.setOnItemClickListener((view, data, position) -> {
            ItemModel itemModel = data;
            // An item with neither id falls through to the dismiss below without opening anything.
            if (itemModel.getId() == MAP_TYPE_BAIDU) {
                if (!isInstalled("com.baidu.BaiduMap")) {
                    MToast.show(getMContext(), "没有检测到百度地图！");
                    return;
                }
                openBaiduNavi();
            } else if (itemModel.getId() == MAP_TYPE_GAODE) {
                if (!isInstalled("com.autonavi.minimap")) {
                    MToast.show(getMContext(), "没有检测到高德地图！");
                    return;
                }
                openGaoDeNavi();
            }

            dismiss();
        });
    }

    private void openBaiduNavi() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The address is URL-encoded, so a "#" or "&" in it stays in the title; lat, lng and
        // address default to empty strings if setLatLng was never called.
        intent.setData(Uri.parse("baidumap://map/marker?location=" + lat + "," + lng + "&title=" + Uri.encode(address) + "&content=&traffic=on"));
        ((Activity) getMContext()).startActivity(intent);
    }

    private void openGaoDeNavi() {
        // Builds the Amap viewMap URI with the encoded address as the POI name and lat/lon as
        // given. setPackage limits this intent to the Amap app, whereas the Baidu intent is
        // resolved only by its scheme.
        StringBuffer stringBuffer = new StringBuffer("androidamap://viewMap?")
                .append("sourceApplication=").append("yitu8_driver")
                .append("&poiname=").append(Uri.encode(address))
                .append("&lat=").append(lat)
                .append("&lon=").append(lng)
                .append("&dev=").append(1)
                .append("&style=").append(0);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(stringBuffer.toString()));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setPackage("com.autonavi.minimap");
        ((Activity) getMContext()).startActivity(intent);
    }

    @Override
    public void show() {
        super.show();
        // Each show clears the tag; the map list itself is built once in the constructor and never
        // reset.
        setTag(null);
    }

    public void setLatLng(String lat, String lng, String address) {
        this.lat = lat;
        this.lng = lng;
        this.address = address;
    }

}
