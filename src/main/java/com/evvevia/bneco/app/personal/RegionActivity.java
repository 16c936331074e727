/*
 * Lists regions for the user to pick from and hands the choice back to the caller. The list comes
 * from userAPI.getRegion, using the type, id and keyword taken from the launching Intent. In the
 * default province/city/area mode (address type 4), tapping a province or city opens another
 * instance one level deeper through navigator.toRegion. A district choice is saved by
 * updateRegion, and onActivityResult passes any OK result up through the chain of screens. In
 * other modes a header of hot entries with a search, plus a letter side bar, is shown and a pick
 * finishes at once. Every result leaves through finishResultData as the "callbackId" and
 * "callback" extras.
 */
package com.evvevia.bneco.app.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.RegionAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.data.LocationData;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.HomeAPI;
import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.RegionModel;
import com.evvevia.bneco.net.model.SearchCityModel;
import com.evvevia.bneco.net.model.UpdateRegionModel;
import com.evvevia.bneco.widget.headerview.RegionHeaderView;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MEmptyView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MNumberUtil;
import com.gjiazhe.wavesidebar.WaveSideBar;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;

/*
* 地址选择
* */
public class RegionActivity extends BaseActivity {

    public static final String PARAMS_OPTION_INT_ID = "params_option_int_id"; //id
    public static final String PARAMS_OPTION_INT_TYPE = "params_int_type"; //1：省 2城市 3区县
    public static final String PARAMS_OPTION_KEYWORD = "params_option_keyword"; //关键字
    public static final String PARAMS_INT_ADDRESS_TYPE = "params_int_address_type";  //地址类型
    /**
     * Address-type values read from PARAMS_INT_ADDRESS_TYPE; when the extra is absent every method
     * falls back to 4.
     */
    public static final int ADDRESS_TYPE_PROVINCE_CITY_AREA = 4; // 省市区
    public static final int ADDRESS_TYPE_ACTIVE_AREA = 5;   // 活动区域
    public static final int ADDRESS_TYPE_SELECT_CITY = 6; //选择城市

    public static final int TYPE_PROVINCE = 1;
    public static final int TYPE_CITY = 2;
    public static final int TYPE_DISTRICT = 3;

    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;
    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    @BindView(R.id.sideBar)
    WaveSideBar sideBar;
    @BindView(R.id.sideBarContentView)
    LinearLayout sideBarContentView;

    private RegionAdapter adapter;
    /**
     * Level being listed; it picks the title in onCreateM and decides in the item click handler
     * whether a tap drills down or saves.
     */
    private int type = TYPE_PROVINCE;
    /**
     * Parent id sent to getRegion. In active-area mode it is overwritten with the picked item's
     * pid just before updateRegion, which then passes it to saveResident.
     */
    private int id = 0;
    /**
     * Passed unchanged to every deeper level; getStringExtra gives null when the extra is missing,
     * so this can be null.
     */
    private String keyword = "";

    private UserAPI userAPI;
    private Navigator navigator;
    private HomeAPI homeAPI;

    private RegionHeaderView headerView;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_active_area;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        id = getIntent().getIntExtra(PARAMS_OPTION_INT_ID, 0);
        type = getIntent().getIntExtra(PARAMS_OPTION_INT_TYPE, TYPE_PROVINCE);
        keyword = getIntent().getStringExtra(PARAMS_OPTION_KEYWORD);
        // Hidden by default; setActiveAreaTitle shows it again for every mode except 4.
        sideBarContentView.setVisibility(View.INVISIBLE);
        if (type == TYPE_PROVINCE)
            setHeaderTitle("选择省");
        else if (type == TYPE_CITY)
            setHeaderTitle("选择城市");
        else if (type == TYPE_DISTRICT)
            setHeaderTitle("选择区");
        else
            setHeaderTitle("选择地址");
        // Runs after the level title so a mode title wins, e.g. type 1 with address type 5 ends as
        // "选择活动区域" rather than "选择省".
        setActiveAreaTitle();
        initRecyclerView();
        userAPI = new UserAPI(getMContext());
        homeAPI = new HomeAPI(getMContext());
        navigator = new Navigator(getMContext());
        // Called last because the refresh listener runs getData, which needs userAPI to be set.
        refreshView.autoRefresh();
    }

    /**
     * 设置 Title
     */
    private void setActiveAreaTitle() {
        int addressType = getIntent().getIntExtra(PARAMS_INT_ADDRESS_TYPE,
                ADDRESS_TYPE_PROVINCE_CITY_AREA);
        // An address type other than 4, 5 or 6 keeps the level title but still gets the side bar
        // and loses pull-to-refresh.
        if (addressType != ADDRESS_TYPE_PROVINCE_CITY_AREA) {
            if (addressType == ADDRESS_TYPE_ACTIVE_AREA)
                setHeaderTitle("选择活动区域");
            else if (addressType == ADDRESS_TYPE_SELECT_CITY)
                setHeaderTitle("选择城市");
            sideBarContentView.setVisibility(View.VISIBLE);
            refreshView.setEnableRefresh(false);
        }
    }

    /**
     * 初始化 RecyclerView
     */
    private void initRecyclerView() {
        int addressType = getIntent().getIntExtra(PARAMS_INT_ADDRESS_TYPE,
                ADDRESS_TYPE_PROVINCE_CITY_AREA);
        adapter = new RegionAdapter(getMContext(), addressType);
        recyclerView.setAdapter(adapter);

        if (addressType != ADDRESS_TYPE_PROVINCE_CITY_AREA) {
            // The context is cast to Activity because RxPermissions is built from one.
            headerView = new RegionHeaderView(getMContext(), new RxPermissions((Activity) getMContext()));
            adapter.addHeaderView(headerView);
            // Starts empty; getData fills in the server's hot list once it arrives.
            headerView.setData(addressType, new ArrayList<>());
            headerView.setOnSelectListener(model -> {
                // An id of -1 marks a search entry whose name is the text to look up.
                if (model.getId() == -1) {
                    // 搜索城市
                    searchCity(model.getName());
                } else {
                    if (addressType == ADDRESS_TYPE_SELECT_CITY) {
                        // 选择城市
                        handlerSelectCity(String.valueOf(model.getId()), model.getName());
                    } else if (addressType == ADDRESS_TYPE_ACTIVE_AREA) {
                        // 选择活动区域
                        id = MNumberUtil.convertToint(model.getPid());
                        updateRegion(model.getId());
                    }
                }
            });
        }

        // The tapped item is marked selected before any branch runs. The address mode is checked
        // first, so in modes 5 and 6 the level never matters.
        adapter.setOnItemClickListener((view, data, position) -> {
            RegionModel.ListBean model = data;
            adapter.select(model.getId());
            if (addressType == ADDRESS_TYPE_ACTIVE_AREA) {
                // 选择活动区域
                id = MNumberUtil.convertToint(model.getPid());
                updateRegion(model.getId());
            } else if (addressType == ADDRESS_TYPE_SELECT_CITY) {
                // 选择城市
                handlerSelectCity(model.getId() + "", model.getName());
            } else if (type == TYPE_PROVINCE) {
                navigator.toRegion(TYPE_CITY, model.getId(), keyword, 1);
            } else if (type == TYPE_CITY) {
                navigator.toRegion(TYPE_DISTRICT, model.getId(), keyword, 1);
            } else {
                // Reached for the district level, or for any level other than 1 or 2: the tapped
                // region is saved directly instead of opening a deeper list.
                updateRegion(model.getId());
            }
        });
        refreshView.setEmptyView(new MEmptyView(getMContext()));
        refreshView.setOnMRefreshListener(view -> getData());
        sideBar.setIndexItems(getIndex());
        sideBar.setOnSelectIndexItemListener(index -> {
            // A negative position means no item sits under that letter, so the list does not
            // scroll.
            int position = adapter.getIndexPosition(index);
            if (position >= 0) {
                (((LinearLayoutManager) recyclerView.getLayoutManager())).
                        scrollToPositionWithOffset(position, 0);
            }
        });
    }

    /**
     * Builds 27 side-bar labels: "热门" first, then one letter each, so result[1] is "A" and
     * result[26] is "Z".
     */
    private String[] getIndex() {
        String[] result = new String[27];
        result[0] = "热门";
        char letter = 'A';
        for (int i = 0; i < 26; i++) {
            result[i + 1] = letter + "";
            letter++;
        }
        return result;
    }

    /**
     * 获取数据
     */
    private void getData() {
        userAPI.getRegion(type, id, keyword, new MHttpResponseImpl<RegionModel>() {
            @Override
            public void onSuccessResult(int statusCode, RegionModel model) {
                adapter.addItem(model.getList(), true);
                int addressType = getIntent().getIntExtra(PARAMS_INT_ADDRESS_TYPE,
                        ADDRESS_TYPE_PROVINCE_CITY_AREA);
                // The header exists only outside mode 4, so in the plain mode the hot list is
                // ignored.
                if(headerView!=null){
                    headerView.setData(addressType,model.getHotList());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the pull-to-refresh animation started by autoRefresh or by a pull.
                refreshView.refreshComplete();
            }
        });
    }

    /**
     * The id travels as a String under "callbackId" and the display text under "callback"; the
     * activity closes with RESULT_OK.
     */
    private void finishResultData(final int areaId, String data) {
        Intent intent = new Intent();
        intent.putExtra("callbackId", String.valueOf(areaId));
        intent.putExtra("callback", data);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 更新常驻地区
     *
     * @param areaId
     */
    private void updateRegion(final int areaId) {
        // Both save requests share this callback, so the returned text shown to the caller comes
        // from the server's reply, not from the tapped item.
        MHttpResponseImpl<UpdateRegionModel> mHttpResponse =
                new MHttpResponseImpl<UpdateRegionModel>() {
                    @Override
                    public void onSuccessResult(int statusCode, UpdateRegionModel updateRegionModel) {
                        finishResultData(areaId, updateRegionModel.getData());
                    }
                };
        int addressType = getIntent().getIntExtra(PARAMS_INT_ADDRESS_TYPE,
                ADDRESS_TYPE_PROVINCE_CITY_AREA);
        // Mode 4 saves only the area id. Other modes call saveResident with the field id, which
        // callers set beforehand to a parent id.
        if (addressType == ADDRESS_TYPE_PROVINCE_CITY_AREA) {
            userAPI.updateRegion(areaId, mHttpResponse);
        } else {
            userAPI.saveResident(id, areaId, mHttpResponse);
        }
    }

    /**
     * 处理选择城市
     *
     * @param id
     * @param name
     */
    private void handlerSelectCity(String id, String name) {
        // The parameter id shadows the field, so the field stays unchanged; the city is stored in
        // LocationData before the result is returned.
        LocationData.setCityId(getMContext(), id);
        LocationData.setCityName(getMContext(), name);
        finishResultData(MNumberUtil.convertToint(id), name);
    }


    /**
     * 搜索城市
     *
     * @param cityName
     */
    private void searchCity(String cityName) {
        homeAPI.searchCity(cityName, new MHttpResponseImpl<SearchCityModel>() {
            @Override
            public void onSuccessResult(int statusCode, SearchCityModel searchCityModel) {
                int addressType = getIntent().getIntExtra(PARAMS_INT_ADDRESS_TYPE,
                        ADDRESS_TYPE_PROVINCE_CITY_AREA);
                // The mode is read again inside the callback. In active-area mode the found city's
                // own id is stored in the field, so saveResident receives the same value as both
                // arguments.
                if (addressType == ADDRESS_TYPE_SELECT_CITY) {
                    handlerSelectCity(searchCityModel.getId(), searchCityModel.getName());
                } else if (addressType == ADDRESS_TYPE_ACTIVE_AREA) {
                    id = MNumberUtil.convertToint(searchCityModel.getId());
                    updateRegion(MNumberUtil.convertToint(searchCityModel.getId()));
                } else {
                    updateRegion(MNumberUtil.convertToint(searchCityModel.getId()));
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result with data from a deeper level is forwarded unchanged, so every screen in
        // the drill-down chain closes with it.
        if (resultCode == Activity.RESULT_OK && data != null) {
            // 结果回调
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

}
