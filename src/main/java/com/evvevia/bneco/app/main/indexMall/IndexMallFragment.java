/*
 * Runs a shop home screen: a banner, a category menu grid, a VIP image strip, a discount view, and
 * a paged goods list filtered by four nav-bar dropdowns. Filter state is kept in string fields.
 * Each dropdown choice rewrites some of those fields and calls getConditionData(true), which
 * passes every field, the paging helper and the banner and menu targets to the presenter's
 * getShopIndex. Pull-to-refresh clears the filters, reloads the first page and reloads all four
 * dropdown lists. Setup runs once, because vipAdapter is created last in that setup and serves as
 * the "already initialized" marker.
 */
package com.evvevia.bneco.app.main.indexMall;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.HotMenuAdapter;
import com.evvevia.bneco.adapter.MallIndexAdapter;
import com.evvevia.bneco.adapter.MallMenuAdapter;
import com.evvevia.bneco.adapter.VipAdapter;
import com.evvevia.bneco.app.mall.MallActivity;
import com.evvevia.bneco.base.BaseFragment;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.net.model.AdBean;
import com.evvevia.bneco.net.model.CategoryModel;
import com.evvevia.bneco.net.model.ConditionListModel;
import com.evvevia.bneco.net.model.HomeIndexModel;
import com.evvevia.bneco.net.model.ShopIndexModel;
import com.evvevia.bneco.widget.BadgeView;
import com.evvevia.bneco.widget.view.DiscountView;
import com.evvevia.bneco.widget.view.navbar.GNavBarPopupListView;
import com.evvevia.bneco.widget.view.navbar.GNavBarPopupTypeListView;
import com.evvevia.bneco.widget.view.navbar.INavBarView;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.bannerview.MBannerView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mutils.MResourseUtil;
import com.evvevia.mutils.MStringUtil;
import com.evvevia.mutils.MToast;
import com.cpoopc.scrollablelayoutlib.ScrollableHelper;
import com.cpoopc.scrollablelayoutlib.ScrollableLayout;
import com.mrmo.mnavbarviewlib.MNavBarView;
import com.mrmo.mnavbarviewlib.impl.INavBarItemView;
import com.mrmo.mnavbarviewlib.impl.INavBarPopupView;
import com.mrmo.mnavbarviewlib.impl.NavBarPopupSelectListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class IndexMallFragment extends BaseFragment<IndexMallImpl> implements IndexMallView, ScrollableHelper.ScrollableContainer{
    @BindView(R.id.scrollableLayout)
    ScrollableLayout scrollableLayout;
    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;
    @BindView(R.id.mNavBarView)
    MNavBarView mNavBarView;
    @BindView(R.id.mBannerView)
    MBannerView mBannerView;
    @BindView(R.id.menuView)
    RecyclerView menuView;
    @BindView(R.id.vipView)
    RecyclerView vipView;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.lineAtVip)
    View lineAtVip;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivSetting)
    ImageView ivSetting;
    @BindView(R.id.ivMsg)
    ImageView ivMsg;
    @BindView(R.id.tvVip)
    TextView tvVip;
    @BindView(R.id.discountView)
    DiscountView discountView;
    
    private MallIndexAdapter adapter;
    private MallMenuAdapter mallMenuAdapter;
    private VipAdapter vipAdapter;
    private HotMenuAdapter hotMenuAdapter;

    private GNavBarPopupTypeListView areaView,typeView;
    private GNavBarPopupListView sortView,filterView;
    private GTurnPage gTurnPage;

    private String keyword = "";
    private String categoryId = "";
    private String categoryPid = "";
    private String areaId = "";
    private String districtId = "";
    private String waysId = "";
    private String sortId = "";
    private String sellerId = "";
    private String salesTypeId = "";

    private BadgeView badgeView;
    private RxPermissions rxPermissions;
    private Navigator navigator;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_index_mall;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // vipAdapter is only assigned in initVipView, at the end of onMActivityCreated, so binding
        // happens only before the first full setup.
        if(vipAdapter==null){
            ButterKnife.bind(this,view);
        }
        return view;
    }

    @Override
    protected void onMActivityCreated(@Nullable Bundle savedInstanceState) {
        // The same null check stops every listener, adapter and helper below from being created
        // twice.
        if(vipAdapter==null){
            rxPermissions = new RxPermissions((Activity)getMContext());
            badgeView = new BadgeView(getMContext());

            // The refresh widget wraps a PtrFrameLayout, and the handler must be installed on that
            // inner frame.
            PtrFrameLayout ptrClassicFrameLayout = (PtrFrameLayout) refreshView.getRefreshViewInstance();
            ptrClassicFrameLayout.setPtrHandler(new PtrHandler() {
                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    // A pull gesture may start only when the scrollable layout reports canPtr(),
                    // so dragging inside the list scrolls instead of refreshing.
                    return scrollableLayout.canPtr();
                }

                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    // Filters are cleared before the request so the reload goes out with empty
                    // ids. The four getConditionList calls then refill the area, type, sort and
                    // filter popups, numbered 1 to 4.
                    rest();
                    getConditionData(true);
                    getPresenter().getConditionList(1,areaView,true);
                    getPresenter().getConditionList(2,typeView,true);
                    getPresenter().getConditionList(3,sortView,true);
                    getPresenter().getConditionList(4,filterView,true);
                }
            });

            initMenuView();
            initRecyclerView();
            initNavBarView();
            navigator = new Navigator(getMContext());

            scrollableLayout.getHelper().setCurrentScrollableContainer(this);
            // The paging helper needs the list adapter, so it is built after initRecyclerView.
            gTurnPage = new GTurnPage(refreshView,adapter,recyclerView);
            navigator = new Navigator(getMContext());

            mBannerView.setOnClickItemListener(position -> {
                AdBean adBean = (AdBean)mBannerView.getItem(position);
                // url_type 1 opens a goods detail, 2 opens a shop with the id turned into a
                // string, and 3 does nothing.
                if(1==adBean.getUrl_type()){
                    navigator.toGoodsDetail(adBean.getItem_id());
                }else if(2==adBean.getUrl_type()){
                    navigator.toShop(String.valueOf(adBean.getItem_id()));
                }else if(3==adBean.getUrl_type()){
                }
            });
            initMenuView();
            initVipView();
        }
    }

    private void initVipView() {


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getMContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        vipView.setLayoutManager(linearLayoutManager);
        vipAdapter = new VipAdapter(getMContext());
        vipView.setAdapter(vipAdapter);
        vipView.setNestedScrollingEnabled(false);

        // The strip is handled by position: 0 opens my welfare, 1 opens the welfare mall, and any
        // later index opens the project goods list for id "16".
        vipAdapter.setOnItemClickListener((view, data, position) -> {
            if(position==0){
                navigator.toMyWelfare();
            }else if(position==1){
                navigator.toWelfareMall();
            }else{
                //项目
                navigator.toProjectGoodsList("16");
            }
        });
    }

    @OnClick({R.id.ivSetting,R.id.ivMsg,R.id.tvVip})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.ivSetting:
                // The camera permission is requested on each tap. Request code 9 for the scan is
                // the same code onActivityResult checks.
                rxPermissions.request(Manifest.permission.CAMERA).subscribe(granted -> {
                    if (granted) {
                        navigator.toQrScan(9);
                    } else {
                        MToast.show(getMContext(),"请启用照相机权限！");
                    }
                });
                break;
            case R.id.ivMsg:
                // The ivMsg icon opens search with type "1". tvVip is bound to this handler but
                // has no case, so its clicks fall through.
                navigator.toSearch("1");
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 扫一扫：扫到的 "sellerId=12" 打开店铺 12
        if (requestCode == 9 && resultCode == Activity.RESULT_OK && data != null) {
            // An empty or null result skips the replace and is passed to toShop unchanged.
            String result = data.getStringExtra("callback_result");
            if (!MStringUtil.isEmpty(result))
                result = result.replace("sellerId=", "");
            navigator.toShop(result);
        }
    }


    @Override
    public void setDiscountData(ShopIndexModel shopIndexModel) {
        discountView.setDiscountStatus(shopIndexModel);

        vipAdapter.addItem(getVipData(shopIndexModel.getUser_img()),true);
    }

    @Override
    public void setData(HomeIndexModel homeIndexModel) {
        discountView.setData(homeIndexModel);
    }

    /**
     * Builds one Model3Bean per URL with only img set, in the same order. An empty list gives an
     * empty result, and a null list throws NullPointerException at size().
     */
    public List<HomeIndexModel.Model3Bean> getVipData(List<String> listImage){
        List<HomeIndexModel.Model3Bean> list = new ArrayList<>();
        for (int i = 0; i < listImage.size(); i++) {
            HomeIndexModel.Model3Bean model3Bean = new HomeIndexModel.Model3Bean();
            model3Bean.setImg(listImage.get(i));
            list.add(model3Bean);
        }
        return list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // badgeView is null if the view was destroyed before onMActivityCreated ran.
        if(badgeView!=null){
            badgeView.onDestroy();
        }
    }

    private void initMenuView(){
        // Four columns, filling rows vertically. Nested scrolling is turned off so the outer
        // ScrollableLayout does the scrolling.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getMContext(),4,GridLayoutManager.VERTICAL,false);

        menuView.setLayoutManager(gridLayoutManager);
        menuView.setNestedScrollingEnabled(false);
        mallMenuAdapter = new MallMenuAdapter(getMContext());
        menuView.setAdapter(mallMenuAdapter);
        menuView.setNestedScrollingEnabled(false);


        mallMenuAdapter.setOnItemClickListener((view, data, position) -> {
            CategoryModel categoryModel = (CategoryModel)data;
            // A category tap opens the mall goods list for that category's id. The other arguments
            // are fixed.
            navigator.toMall(MallActivity.TYPE_MALL_GOODS,"1","",null,categoryModel.getId(),"",true,"1");
        });
    }

    private void initRecyclerView(){
        adapter = new MallIndexAdapter(getMContext(),refreshView,recyclerView);
        adapter.setType(0);

        recyclerView.setAdapter(adapter);
        // Load-more asks for the next page with isRefresh false, so the paging helper adds to the
        // list instead of replacing it.
        recyclerView.setOnMLoadingMoreListener(view -> getConditionData(false));

        adapter.setOnItemClickListener((view, data, position) -> {
            ShopIndexModel.ListBean listBean = (ShopIndexModel.ListBean)data;
            navigator.toGoodsDetail(listBean.getId());
        });

        // autoRefresh starts the pull-to-refresh flow, so the first page loads through
        // onRefreshBegin.
        refreshView.autoRefresh();
        refreshView.setScrollView(recyclerView);
    }

    private void getConditionData(boolean isRefresh){
        // The flag tells the refresh view whether this result replaces the list or extends it. The
        // presenter fills the list, the banner and the menu from a single getShopIndex call.
        refreshView.setIsRefreshStatus(isRefresh);
        getPresenter().getShopIndex(keyword, waysId, areaId, districtId, categoryId, categoryPid, sortId, sellerId, salesTypeId, gTurnPage, mBannerView, mallMenuAdapter);
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    private void initNavBarView() {
        mNavBarView = (MNavBarView) findViewById(R.id.mNavBarView);

        List<INavBarItemView> navBarData = getPresenter().getNavBarItemData();
        List<INavBarPopupView> listOperateView = new ArrayList<>();

        // Index 0 (area) and 1 (type) use two-level type lists, and 2 (sort) and 3 (filter) use
        // flat lists. The order added below must match the item order from getNavBarItemData.
        areaView = (GNavBarPopupTypeListView)getNavBarPopupTypeView(0);
        typeView = (GNavBarPopupTypeListView)getNavBarPopupTypeView(1);
        sortView = (GNavBarPopupListView)getNavBarPopupView(2);
        filterView = (GNavBarPopupListView)getNavBarPopupView(3);

        listOperateView.add(areaView);
        listOperateView.add(typeView);
        listOperateView.add(sortView);
        listOperateView.add(filterView);

        mNavBarView.setNavBarItemView(navBarData,false,MResourseUtil.getColor(getMContext(),R.color.cl_e6e6e6));
        mNavBarView.setNavBarViewLineColor(MResourseUtil.getColor(getMContext(),R.color.cl_e6e6e6));
        mNavBarView.setNavBarViewBGColor(Color.WHITE);
        mNavBarView.setNavBarPopupOperateView(listOperateView);

        // Tapping any nav item scrolls the header away first, so the popup opens under a bar
        // pinned at the top.
        mNavBarView.setOnClickNavItemListener((view, i) -> moveNavBarToTop());
        mNavBarView.hide(false);
    }

    private INavBarView getNavBarPopupView(final int navBarItemPosition) {
        INavBarView iNavBarView = new GNavBarPopupListView(getMContext());
        iNavBarView.setOnNavBarPopupSelectListener((view, index, itemData) -> {
            mNavBarView.hide();
            mNavBarView.isShowNavBarItemIcon(true, navBarItemPosition);
            ConditionListModel.ListBeanX model = (ConditionListModel.ListBeanX) itemData;
            mNavBarView.setNavBarItemTitle(model.getName(), navBarItemPosition);
            // Sort and filter clear each other. For example, choosing a sort sets sortId; choosing
            // a filter afterwards clears that sortId and sets salesTypeId. Area and category
            // fields are left as they are.
            sortId = "";
            salesTypeId = "";

            if (navBarItemPosition == 2) {
                sortId = model.getId();
            } else if (navBarItemPosition == 3) {
                salesTypeId = model.getId();
            }
            getConditionData(true);
        });
        ((View)iNavBarView).setBackgroundColor(Color.WHITE);
        ((GNavBarPopupListView)iNavBarView).setOnClickFunctionListener(v -> {
            mNavBarView.hide();
            refreshView.autoRefresh();
        });

        return iNavBarView;
    }

    private INavBarView getNavBarPopupTypeView(final int navBarItemPosition) {
        INavBarView iNavBarView = new GNavBarPopupTypeListView(getMContext());
        iNavBarView.setOnNavBarPopupSelectListener(new NavBarPopupSelectListener() {
            @Override
            public void onSelect(View view, int index, Object itemData) {
                mNavBarView.hide();
                mNavBarView.isShowNavBarItemIcon(true, navBarItemPosition);
                // A type-list choice clears the area fields and categoryId together, so an area
                // choice and a category choice also replace each other.
                ConditionListModel.ListBeanX.ListBean model = (ConditionListModel.ListBeanX.ListBean) itemData;
                mNavBarView.setNavBarItemTitle(model.getName(), navBarItemPosition);
                districtId = "";
                areaId = "";
                waysId = "";
                categoryId = "";

                if(navBarItemPosition == 0) {
                    // The item's params key decides which field gets the id. For example, params
                    // "area_id" with id "5" sets areaId to "5" and leaves districtId and waysId
                    // empty.
                    if("district_id".equals(model.getParams())){
                        districtId = model.getId();
                    }else if ("area_id".equals(model.getParams())){
                        areaId = model.getId();
                    }else if ("ways".equals(model.getParams())){
                        waysId = model.getId();
                    }
                }else if (navBarItemPosition == 1){
                    categoryId = model.getId();
                }

                getConditionData(true);
            }
        });
        ((View)iNavBarView).setBackgroundColor(Color.WHITE);
        ((GNavBarPopupTypeListView)iNavBarView).setOnClickFunctionListener(v -> {
            mNavBarView.hide();
            refreshView.autoRefresh();
        });
        return iNavBarView;
    }

    /**
     * 将导航栏滚动到顶部
     */
    private void moveNavBarToTop(){
        // Scrolling to getMaxY moves the header fully out of view.
        scrollableLayout.scrollTo(0,scrollableLayout.getMaxY());
    }

    /**
     * Clears every dropdown-driven id and restores the default titles of the four items. keyword,
     * sellerId and categoryPid are not touched here.
     */
    private void rest(){
        categoryId = "";
        areaId = "";
        districtId = "";
        waysId = "";
        sortId = "";
        salesTypeId = "";
        mNavBarView.setNavBarItemTitle("全部区域",0);
        mNavBarView.setNavBarItemTitle("全部类型",1);
        mNavBarView.setNavBarItemTitle("智能排序",2);
        mNavBarView.setNavBarItemTitle("筛选",3);
    }

    @Override
    public BadgeView getBadgeView() {
        return badgeView;
    }
}
