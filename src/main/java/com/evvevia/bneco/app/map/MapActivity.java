/*
 * Shows a map screen whose header starts with a fixed label and switches to the title passed in
 * the launching intent under PARAMS_OPTION_TITLE whenever that extra is non-empty. The latitude
 * and longitude keys are declared here as intent extra names for callers and are not read inside
 * this class.
 */
package com.evvevia.bneco.app.map;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mhttplib.utils.MStringUtil;

/**
 * Function : 位置页
 */
public class MapActivity extends BaseActivity<MapImpl> implements MapView {

    /**
     * 坐标参数标题
     */
    public static final String PARAMS_OPTION_TITLE = "params_option_title";

    /**
     * 坐标参数-纬度
     */
    public static final String PARAMS_OPTION_LAT = "params_option_lat";

    /**
     * 坐标参数-经度
     */
    public static final String PARAMS_OPTION_LNG = "params_option_lng";

    @Override
    protected MManagerAble getDevManager() {
        // A new manager object is returned on every call rather than a cached one.
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        // The default is set first so the header is never blank when the caller passes no title or
        // an empty one.
        setHeaderTitle("地图");
        String title = getIntent().getStringExtra(PARAMS_OPTION_TITLE);
        if (!MStringUtil.isEmpty(title)){
            setHeaderTitle(title);
        }

        ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(2131755335)
    public void onViewClicked() {
    }

}
