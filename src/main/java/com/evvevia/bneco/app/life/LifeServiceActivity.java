/*
 * An Android screen whose scrollable header holds a banner, a four-column menu grid and a
 * horizontal service strip, above a tour list that supports pull-to-refresh and load-more. Both
 * refresh paths go through getData, which hands the keyword, the paging helper, the banner and
 * both header adapters to the presenter's getIndex, so a single request fills every section. The
 * keyword starts from the launching intent and changes when the header search is used, which
 * starts a new refresh. onCreateM must bind the views before it sets up the refresh handler and
 * the lists.
 */
package com.evvevia.bneco.app.life;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.HomeServiceAdapter;
import com.evvevia.bneco.adapter.MallMenuAdapter;
import com.evvevia.bneco.adapter.TourAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.model.AdBean;
import com.evvevia.bneco.net.model.TourListModel;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.bannerview.MBannerView;
import com.evvevia.mandroidlib.widget.headerView.MHeaderSearchView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mutils.MResourseUtil;
import com.cpoopc.scrollablelayoutlib.ScrollableHelper;
import com.cpoopc.scrollablelayoutlib.ScrollableLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class LifeServiceActivity extends BaseActivity<LifeServiceImpl> implements LifeServiceView,ScrollableHelper.ScrollableContainer {
    public static final String PARAMS_OPTION_KEYWORD = "params_option_keyword";
    private Navigator navigator;
    private GTurnPage gTurnPage;
    private MallMenuAdapter mallMenuAdapter;
    private HomeServiceAdapter homeServiceAdapter;
    private TourAdapter adapter;
    /**
     * Shared search term: it is shown in the header, sent with every getIndex call, and replaced
     * on each search click.
     */
    private String keyword="";


    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_life_service;
    }

    @BindView(R.id.scrollableLayout)
    ScrollableLayout scrollableLayout;
    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.mBannerView)
    MBannerView mBannerView;
    @BindView(R.id.menuView)
    RecyclerView menuView;
    @BindView(R.id.homeService)
    RecyclerView homeService;

    @Override
    protected void onCreateM(Bundle bundle) {
        ButterKnife.bind(this);
        getIntentParams();
        setHeaderView();

        // The pull-to-refresh frame is unwrapped so this screen can supply its own handler.
        PtrFrameLayout ptrClassicFrameLayout = (PtrFrameLayout) refreshView.getRefreshViewInstance();
        ptrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull only starts a refresh when the scrollable layout allows it.
                return scrollableLayout.canPtr();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pulling always asks for fresh data, never for the next page.
                getData(true);
            }
        });

        initMenuView();
        initHomeServiceView();
        initRecyclerView();
        navigator=new Navigator(getMContext());
        // Registering this screen lets ScrollableLayout ask getScrollableView for the list, so
        // collapsing the header and scrolling the list stay coordinated.
        scrollableLayout.getHelper().setCurrentScrollableContainer(this);
        // Groups the refresh view, the tour adapter and the list into one paging helper. It is
        // built after initRecyclerView because that method creates the adapter.
        gTurnPage=new GTurnPage(refreshView,adapter,recyclerView);
        mBannerView.setOnClickItemListener(position -> {
            AdBean adBean=(AdBean)mBannerView.getItem(position);
            Navigator navigator = new Navigator(getMContext());
            // Banner taps dispatch on url_type: 1 opens goods detail for item_id, 2 opens the shop
            // using item_id as a string, and 3 or any other value does nothing.
            if (1 == adBean.getUrl_type()) {
                navigator.toGoodsDetail(adBean.getItem_id());
            } else if (2 == adBean.getUrl_type()) {
                navigator.toShop(String.valueOf(adBean.getItem_id()));
            } else if (3 == adBean.getUrl_type()) {

            }
        });
    }
    private void getIntentParams() {
        keyword = getIntent().getStringExtra(PARAMS_OPTION_KEYWORD);
    }

    private void initMenuView(){
        // Four columns, so eight menu entries fill two rows. Nested scrolling is off so the grid
        // moves with the outer layout instead of scrolling on its own.
        GridLayoutManager layoutManager = new GridLayoutManager(getMContext(), 4, RecyclerView.VERTICAL,false);
        menuView.setLayoutManager(layoutManager);
        menuView.setNestedScrollingEnabled(false);
        mallMenuAdapter=new MallMenuAdapter(getMContext());
        menuView.setAdapter(mallMenuAdapter);
        menuView.setNestedScrollingEnabled(false);
        mallMenuAdapter.setOnItemClickListener((view, data, position) -> {

        });
    }

    private void initHomeServiceView(){
        LinearLayoutManager layoutManager=new LinearLayoutManager(getMContext());
        // The service entries sit in one row that scrolls sideways.
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        homeService.setLayoutManager(layoutManager);
        homeServiceAdapter=new HomeServiceAdapter(getMContext());
        homeService.setAdapter(homeServiceAdapter);
        homeService.setNestedScrollingEnabled(false);
        homeServiceAdapter.setOnItemClickListener((view, data, position) -> {

        });
    }

    private void initRecyclerView() {
        adapter = new TourAdapter(getMContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setOnMLoadingMoreListener(view -> {
            // Load-more passes false so the request is flagged as a next-page fetch rather than a
            // reset.
            getData(false);
        });

        adapter.setOnItemClickListener((view, data, position) -> {
            TourListModel.ListBeanX model = data;
            // A tour tap opens the shop of that item's seller.
            navigator.toShop(model.getSeller_id());
        });

        // Starting a refresh here fires the handler's onRefreshBegin, which makes the first
        // getData(true) request.
        refreshView.autoRefresh();
        refreshView.setScrollView(recyclerView);
    }

    private void getData(boolean isRefresh){
        // The refresh-or-append flag is set on the view first, so the presenter's results land in
        // the right mode.
        refreshView.setIsRefreshStatus(isRefresh);
        getPresenter().getIndex(keyword,gTurnPage,mBannerView,mallMenuAdapter,homeServiceAdapter);
    }


    /**
     * 设置标题栏
     */
    private void setHeaderView() {
        setHeaderTitle("生活服务");
        int themeColor = MResourseUtil.getColor(getMContext(), R.color.theme);

        // The title view doubles as the search input, so it shows the current keyword. The hint
        // set below appears only while it is empty.
        headerViewAble.setTitle(keyword);
        //设置左边按钮的图片
        headerViewAble.setMenuLeftView(R.mipmap.back_white, "");

        //设置右边的按钮是图片
        headerViewAble.setMenuRightViewOne(R.mipmap.shopping_car_white, "");
        // The cart button is configured but kept hidden.
        headerViewAble.isShowMenuRightOneView(false);

        headerViewAble.isShowLine(true);
        headerViewAble.setBottomLineColor(themeColor);
        headerViewAble.getTitleView().setTextColor(MResourseUtil.getColor(getMContext(), R.color.cl_333333));
        headerViewAble.getTitleView().setHint("输入城市名或拼音");

        ((View) headerViewAble).setBackgroundColor(themeColor);

        headerViewAble.setOnClickRightMenuOneListener(view -> {
        });
        if(headerViewAble instanceof MHeaderSearchView) {
            ((MHeaderSearchView) headerViewAble).setOnClickSearchListener(v -> {
                // The trimmed input becomes the new keyword. autoRefresh then reloads every
                // section with it through the refresh handler.
                keyword = headerViewAble.getTitleView().getText().toString().trim();
                refreshView.autoRefresh();
            });
        }

    }

    @Override
    protected View getHeaderView() {
        // Builds a search header and stores it in headerViewAble. Because of this, the instanceof
        // check in setHeaderView succeeds for this screen.
        headerViewAble = new MHeaderSearchView(getMContext());

        return (View) headerViewAble;
    }

    @Override
    public View getScrollableView() {
        // This list is the view ScrollableLayout checks to decide whether it should scroll or the
        // header should.
        return recyclerView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
