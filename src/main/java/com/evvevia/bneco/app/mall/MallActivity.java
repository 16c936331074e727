/*
 * A goods list screen with a banner, a category grid, a row of filter tabs with drop-down popups
 * and a paged, pull-to-refresh list. Every load goes through getConditionData, which passes the
 * current filter fields and the paging, banner and menu objects to the presenter's getShopIndex.
 * Popup selections rewrite those filter fields and reload the first page. A pull-to-refresh clears
 * all tab filters, reloads the list and fetches the condition lists again. The type extra chooses
 * between mall mode (search header, four tabs) and shop mode (plain header, two tabs).
 */
package com.evvevia.bneco.app.mall;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.MallIndexAdapter;
import com.evvevia.bneco.adapter.MallMenuAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.model.CategoryModel;
import com.evvevia.bneco.net.model.ConditionListModel;
import com.evvevia.bneco.net.model.ShopIndexModel;
import com.evvevia.bneco.widget.BadgeView;
import com.evvevia.bneco.widget.view.navbar.GNavBarPopupListView;
import com.evvevia.bneco.widget.view.navbar.GNavBarPopupTypeListView;
import com.evvevia.bneco.widget.view.navbar.INavBarView;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.bannerview.MBannerView;
import com.evvevia.mandroidlib.widget.headerView.HeaderViewAble;
import com.evvevia.mandroidlib.widget.headerView.MHeaderSearchView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mutils.MResourseUtil;
import com.cpoopc.scrollablelayoutlib.ScrollableHelper;
import com.cpoopc.scrollablelayoutlib.ScrollableLayout;
import com.mrmo.mnavbarviewlib.MNavBarView;
import com.mrmo.mnavbarviewlib.impl.INavBarItemView;
import com.mrmo.mnavbarviewlib.impl.INavBarPopupView;
import com.mrmo.mnavbarviewlib.impl.NavBarPopupSelectListener;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ScrollableContainer so the ScrollableLayout can ask which inner view scrolls once the
 * header has collapsed.
 */
public class MallActivity extends BaseActivity<MallImpl> implements MallView, ScrollableHelper.ScrollableContainer {

    /**
     * Intent extra keys read by getIntentParams, setHeaderView, getHeaderView and the menu click
     * handler.
     */
    public static final String PARAMS_OPTION_KEYWORD = "params_option_keyword";
    public static final String PARAMS_OPTION_SELLER_ID = "params_option_seller_id";
    public static final String PARAMS_OPTION_INT_TYPE = "params_option_int_type";
    public static final String PARAMS_OPTION_GOODS_TYPE_ID = "params_option_goods_type_id";
    public static final String PARAMS_OPTION_GOODS_CATEGORY = "params_option_goods_category";
    /**
     * When this extra is absent it is read as true, so the header block is hidden unless the
     * caller passes false.
     */
    public static final String PARAMS_OPTION_BOOLEAN_IS_HIDE_HEADER = "params_option_boolean_is_hide_header";
    public static final String PARAMS_OPTION_SEARCH_TYPE = "params_option_search_type";
    public static final String PARAMS_OPTION_CATEGORY_PID = "params_option_category_pid";


    /**
     * Values of the type extra; any other value falls into the shop-mode branches wherever the
     * code tests type == TYPE_MALL_GOODS.
     */
    public static final int TYPE_SHOP_GOODS = 1;
    public static final int TYPE_MALL_GOODS = 0;

    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.mBannerView)
    MBannerView mBannerView;
    @BindView(R.id.menuView)
    RecyclerView menuView;
    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;
    @BindView(R.id.scrollableLayout)
    ScrollableLayout scrollableLayout;

    /**
     * Filter state sent with every getShopIndex call; an empty string stands for no filter on that
     * field.
     */
    private String keyword = "";
    private String categoryId = "";
    private String categoryPid = "";
    private String areaId = "";
    private String districtId = "";
    private String waysId = "";
    private String sortId = "";
    private String sellerId = "";
    private String salesTypeId = "";
    private String goodsTypeId = "";
    /**
     * Chooses the header style, the set of tabs and how popup positions map onto the filter
     * fields.
     */
    private int type = TYPE_MALL_GOODS;
    private MNavBarView mNavBarView;

    private Navigator navigator;
    private MallIndexAdapter adapter;
    private GTurnPage gTurnPage;
    private MallMenuAdapter mallMenuAdapter;

    /**
     * Tab popups. areaView and filterView are only created in mall mode and remain null in shop
     * mode.
     */
    private GNavBarPopupTypeListView areaView;
    private GNavBarPopupTypeListView typeView;
    private GNavBarPopupListView sortView;
    private GNavBarPopupListView filterView;
    private BadgeView badgeView;


    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        getIntentParams();
        setHeaderView();

        PtrFrameLayout ptrClassicFrameLayout = (PtrFrameLayout) refreshView.getRefreshViewInstance();
        ptrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh may begin only when the scrollable layout allows it, so the list
                // cannot start a refresh while the header is half scrolled.
                return scrollableLayout.canPtr();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Clears every tab filter and restores the default tab titles. It then loads the
                // first page and fetches condition lists 1 to 4 into the popups.
                rest();
                getConditionData(true);
                getPresenter().getConditionList(1, areaView, true);
                getPresenter().getConditionList(2, typeView, true);
                getPresenter().getConditionList(3, sortView, true);
                getPresenter().getConditionList(4, filterView, true);
            }
        });
        initMenuView();
        initRecyclerView();
        initNavBarView();

        navigator = new Navigator(getMContext());
        // Makes getScrollableView, which returns recyclerView, the container the ScrollableLayout
        // follows.
        scrollableLayout.getHelper().setCurrentScrollableContainer(this);
        // Paging helper handed to the presenter on every load.
        gTurnPage = new GTurnPage(refreshView, adapter, recyclerView);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // badgeView is created in setHeaderView, which onCreateM calls.
        badgeView.onDestroy();
    }

    private void getIntentParams() {
        // getStringExtra returns null when an extra is missing, so these fields can turn null and
        // replace their "" defaults.
        keyword = getIntent().getStringExtra(PARAMS_OPTION_KEYWORD);
        sellerId = getIntent().getStringExtra(PARAMS_OPTION_SELLER_ID);
        categoryPid = getIntent().getStringExtra(PARAMS_OPTION_CATEGORY_PID);
        type = getIntent().getIntExtra(PARAMS_OPTION_INT_TYPE, TYPE_MALL_GOODS);
        goodsTypeId = getIntent().getStringExtra(PARAMS_OPTION_GOODS_TYPE_ID);
    }


    private void initMenuView() {
        // Four-column grid of categories. Nested scrolling is turned off so the outer
        // ScrollableLayout handles the scroll.
        GridLayoutManager layoutManager = new GridLayoutManager(getMContext(), 4, GridLayoutManager.VERTICAL, false);
        menuView.setLayoutManager(layoutManager);
        menuView.setNestedScrollingEnabled(false);
        mallMenuAdapter = new MallMenuAdapter(getMContext());
        menuView.setAdapter(mallMenuAdapter);
        menuView.setNestedScrollingEnabled(false);
        // Opens another mall-goods listing filtered by the tapped category's id and passes this
        // screen's search type along. navigator is assigned later in onCreateM, but it is only
        // read when an item is tapped.
        mallMenuAdapter.setOnItemClickListener((view, data, position) -> {
            CategoryModel model = data;
            String searchType = getIntent().getStringExtra(PARAMS_OPTION_SEARCH_TYPE);
            navigator.toMall(TYPE_MALL_GOODS, searchType, "", null, model.getId(), "", true, "1");
        });

    }

    private void initRecyclerView() {
        adapter = new MallIndexAdapter(getMContext(), refreshView, recyclerView);
        adapter.setType(type);
        recyclerView.setAdapter(adapter);
        // Load-more fetches the next page with isRefresh false, so results are added to the list
        // rather than replacing it.
        recyclerView.setOnMLoadingMoreListener(view -> getConditionData(false));
        adapter.setOnItemClickListener((view, data, position) -> {
            ShopIndexModel.ListBean model = data;
            navigator.toGoodsDetail(model.getId());
        });
        // Starts a refresh, which runs the handler installed in onCreateM and performs the first
        // load.
        refreshView.autoRefresh();
        refreshView.setScrollView(recyclerView);
    }

    private void getConditionData(boolean isRefresh) {
        // Tells the refresh view whether this result starts over or continues the current pages.
        refreshView.setIsRefreshStatus(isRefresh);
        getPresenter().getShopIndex(keyword, waysId, areaId, districtId, categoryId, categoryPid, sortId, sellerId, salesTypeId, goodsTypeId, gTurnPage, mBannerView, mallMenuAdapter);
    }

    private void setHeaderView() {
        // Shop mode gets a plain titled header with a cart button. Mall mode styles the search
        // header in the theme colour and puts the keyword in its input.
        if (type == TYPE_SHOP_GOODS) {
            setHeaderTitle("商家商品列表");
            headerViewAble.isShowMenuRightOneView(true);
            headerViewAble.setMenuRightViewOne(R.mipmap.shopping_car_white, "");
        } else {
            setHeaderTitle("生活商城");
            int themeColor = MResourseUtil.getColor(getMContext(), R.color.theme);
            headerViewAble.setTitle(keyword);
            headerViewAble.setMenuLeftView(R.mipmap.back_white, "");
            headerViewAble.setMenuRightViewOne(R.mipmap.shopping_car_white, "");
            headerViewAble.isShowMenuRightOneView(true);
            headerViewAble.isShowLine(true);
            headerViewAble.setBottomLineColor(themeColor);
            headerViewAble.getTitleView().setTextColor(MResourseUtil.getColor(getMContext(), R.color.cl_333333));
            headerViewAble.getTitleView().setHint("输入类别或关键字");
            ((View) headerViewAble).setBackgroundColor(themeColor);
        }

        headerViewAble.setOnClickRightMenuOneListener(v -> navigator.toShoppingCart());
        badgeView = new BadgeView(getMContext());
        String goodsCategory = getIntent().getStringExtra(PARAMS_OPTION_GOODS_CATEGORY);
        // The cart button and badge stay visible only when the goods category extra is exactly
        // "1"; a missing extra also hides them.
        if (!"1".equals(goodsCategory)) {
            badgeView.setVisibility(View.INVISIBLE);
            headerViewAble.isShowMenuRightOneView(false);
        }

        // Only mall mode has an MHeaderSearchView. A search takes the trimmed input as the new
        // keyword and refreshes, which also clears the tab filters.
        if (headerViewAble instanceof MHeaderSearchView) {
            ((MHeaderSearchView) headerViewAble).setOnClickSearchListener(v -> {
                keyword = headerViewAble.getTitleView().getText().toString().trim();
                refreshView.autoRefresh();
            });
        }
        // INVISIBLE alone would still take up space, so the height is also set to 0 to collapse
        // the block.
        boolean isHideHeader = getIntent().getBooleanExtra(PARAMS_OPTION_BOOLEAN_IS_HIDE_HEADER, true);
        if (isHideHeader) {
            headerView.setVisibility(View.INVISIBLE);
            ViewGroup.LayoutParams layoutParams = headerView.getLayoutParams();
            layoutParams.height = 0;
            headerView.setLayoutParams(layoutParams);
        }
    }


    @Override
    protected View getHeaderView() {
        headerViewAble = (HeaderViewAble) super.getHeaderView();


        int type = getIntent().getIntExtra(PARAMS_OPTION_INT_TYPE, TYPE_MALL_GOODS);
        if (type == TYPE_MALL_GOODS) {
            headerViewAble = new MHeaderSearchView(getMContext());
        }
        return (View) headerViewAble;
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }


    private void initNavBarView() {
        mNavBarView = findViewById(R.id.mNavBarView);
        // The presenter supplies the tab items. The popups added below must match them in order,
        // since each popup is tied to a tab position.
        List<INavBarItemView> navBarData = getPresenter().getNavBarItemData();

        List<INavBarPopupView> listOperateView = new ArrayList<>();
        if (type == TYPE_MALL_GOODS) {
            areaView = (GNavBarPopupTypeListView) getNavBarPopupTypeView(0);
            typeView = (GNavBarPopupTypeListView) getNavBarPopupTypeView(1);
            sortView = (GNavBarPopupListView) getNavBarPopupView(2);
            filterView = (GNavBarPopupListView) getNavBarPopupView(3);
            listOperateView.add(areaView);
            listOperateView.add(typeView);
            listOperateView.add(sortView);
            listOperateView.add(filterView);
        } else {
            // Shop mode keeps only the middle two tabs. For example, [A, B, C, D] becomes [B, C,
            // D] after remove(0) and then [B, C] after remove(2), because D has moved to index 2.
            navBarData.remove(0);
            navBarData.remove(2);
            typeView = (GNavBarPopupTypeListView) getNavBarPopupTypeView(0);
            sortView = (GNavBarPopupListView) getNavBarPopupView(1);
            listOperateView.add(typeView);
            listOperateView.add(sortView);
        }


        mNavBarView.setNavBarItemView(navBarData, false, MResourseUtil.getColor(getMContext(), R.color.cl_e6e6e6));
        mNavBarView.setNavBarViewLineColor(MResourseUtil.getColor(getMContext(), R.color.cl_e6e6e6));
        mNavBarView.setNavBarViewBGColor(Color.WHITE);
        mNavBarView.setNavBarPopupOperateView(listOperateView);
        // Tapping any tab scrolls the layout to its maximum Y, so the bar is pinned at the top
        // before its popup opens.
        mNavBarView.setOnClickNavItemListener((view, index) -> moveNavBarToTop());
        mNavBarView.hide(false);

    }


    /**
     * Builds a one-level list popup for the sort and filter tabs. The selected item's id goes to
     * sortId or salesTypeId depending on the tab position and the mode.
     */
    private INavBarView getNavBarPopupView(int navBarItemPosition) {
        INavBarView iNavBarView = new GNavBarPopupListView(getMContext());
        iNavBarView.setOnNavBarPopupSelectListener((view, index, itemData) -> {
            mNavBarView.hide();
            mNavBarView.isShowNavBarItemIcon(true, navBarItemPosition);

            ConditionListModel.ListBeanX model = (ConditionListModel.ListBeanX) itemData;

            mNavBarView.setNavBarItemTitle(model.getName(), navBarItemPosition);


            // Both fields are cleared first, so choosing a sort drops any earlier filter choice
            // and the reverse. Only one of them is applied at a time.
            sortId = "";
            salesTypeId = "";
            if (type == TYPE_SHOP_GOODS) {
                // Shop mode shows the sort popup at position 1. Mall mode puts sort at 2 and the
                // filter at 3.
                if (navBarItemPosition == 1) {
                    sortId = model.getId();
                } else if (navBarItemPosition == 2) {
                    salesTypeId = model.getId();
                }
            } else {
                if (navBarItemPosition == 2) {
                    sortId = model.getId();
                } else if (navBarItemPosition == 3) {
                    salesTypeId = model.getId();
                }
            }
            getConditionData(true);

        });
        ((View) iNavBarView).setBackgroundColor(Color.WHITE);


        ((GNavBarPopupListView) iNavBarView).setOnClickFunctionListener(v -> {
            // The popup's function button closes it and refreshes, which resets all tab filters
            // through rest().
            mNavBarView.hide();
            refreshView.autoRefresh();
        });

        return iNavBarView;
    }

    /**
     * Builds a two-level popup for the area and category tabs. The selected sub-item's id sets the
     * location or category filter.
     */
    private INavBarView getNavBarPopupTypeView(int navBarItemPosition) {
        INavBarView iNavBarView = new GNavBarPopupTypeListView(getMContext());
        iNavBarView.setOnNavBarPopupSelectListener(new NavBarPopupSelectListener() {
            @Override
            public void onSelect(View view, int index, Object itemData) {
                mNavBarView.hide();
                mNavBarView.isShowNavBarItemIcon(true, navBarItemPosition);

                ConditionListModel.ListBeanX.ListBean model = (ConditionListModel.ListBeanX.ListBean) itemData;

                mNavBarView.setNavBarItemTitle(model.getName(), navBarItemPosition);
                // All four fields are cleared before one is set, so picking an area drops a chosen
                // category and the reverse.
                districtId = "";
                areaId = "";
                waysId = "";
                categoryId = "";
                if (type == TYPE_SHOP_GOODS) {
                    if (navBarItemPosition == 0) {
                        //全部类型
                        categoryId = model.getId();
                    }
                } else {
                    if (navBarItemPosition == 0) {
                        //全部区域
                        if ("district_id".equals(model.getParams())) {
                            districtId = model.getId();
                        } else if ("area_id".equals(model.getParams())) {
                            areaId = model.getId();
                        } else if ("ways".equals(model.getParams())) {
                            waysId = model.getId();
                        }
                    } else if (navBarItemPosition == 1) {
                        categoryId = model.getId();
                    }
                }
                // Every choice reloads from the first page.
                getConditionData(true);

            }
        });
        ((View) iNavBarView).setBackgroundColor(Color.WHITE);


        ((GNavBarPopupTypeListView) iNavBarView).setOnClickFunctionListener(v -> {
            mNavBarView.hide();
            refreshView.autoRefresh();
        });

        return iNavBarView;
    }

    private void moveNavBarToTop() {
        // Scrolling to getMaxY collapses the header above the tab bar.
        scrollableLayout.scrollTo(0, scrollableLayout.getMaxY());
    }

    /**
     * Resets only the tab filters. keyword, sellerId, categoryPid and goodsTypeId keep the values
     * from the intent or the last search.
     */
    private void rest() {
        categoryId = "";
        areaId = "";
        districtId = "";
        waysId = "";
        sortId = "";
        salesTypeId = "";
        // Restores the default tab titles, using the same tab layout as initNavBarView for each
        // mode.
        if (type == TYPE_MALL_GOODS) {
            mNavBarView.setNavBarItemTitle("全部区域", 0);
            mNavBarView.setNavBarItemTitle("全部类型", 1);
            mNavBarView.setNavBarItemTitle("智能排序", 2);
            mNavBarView.setNavBarItemTitle("筛选", 3);
        } else {
            mNavBarView.setNavBarItemTitle("全部类型", 0);
            mNavBarView.setNavBarItemTitle("智能排序", 1);
        }
    }

    @Override
    public BadgeView getBadgeView() {
        return badgeView;
    }



}
