/*
 * Runs the mall list page: it builds the four filter bar labels, fills one filter dropdown from a
 * server condition list, and loads pages of goods through HomeAPI. onCreate must run before any
 * request, because it is what creates homeAPI. getShopIndex hands each result to the GTurnPage
 * pager. Only on page 1 does it also refresh the banner and the category menu. The pager is told
 * the load has ended whether the request succeeds or fails.
 */
package com.evvevia.bneco.app.mall;

import android.os.Bundle;

import com.evvevia.bneco.adapter.AdAdapter;
import com.evvevia.bneco.adapter.MallMenuAdapter;
import com.evvevia.bneco.base.BasePresenter;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.net.api.HomeAPI;
import com.evvevia.bneco.net.model.ConditionListModel;
import com.evvevia.bneco.net.model.ShopIndexModel;
import com.evvevia.bneco.widget.view.navbar.GNavBarItem;
import com.evvevia.bneco.widget.view.navbar.INavBarView;
import com.evvevia.mandroidlib.widget.bannerview.MBannerView;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.mrmo.mnavbarviewlib.impl.INavBarItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城列表页的 presenter：商品列表（带轮播、分类菜单）和筛选条件
 */
public class MallImpl extends BasePresenter<MallView> {

    /**
     * Created in onCreate and null before that, so every request method depends on onCreate having
     * run.
     */
    private HomeAPI homeAPI;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        homeAPI = new HomeAPI(getMContext());
    }

    /**
     * 筛选栏的四项：区域、类型、排序、筛选（可改的列表，商家商品列表会去掉其中两项）
     */
    public List<INavBarItemView> getNavBarItemData() {
        // Builds a new list on every call, so a caller can remove entries without changing what
        // later calls return.
        List<INavBarItemView> list = new ArrayList<>();
        list.add(new GNavBarItem("全部区域"));
        list.add(new GNavBarItem("全部类型"));
        list.add(new GNavBarItem("智能排序"));
        list.add(new GNavBarItem("筛选"));
        return list;
    }

    /**
     * 取一种筛选条件放进弹出内容；商家商品列表没有区域和筛选的弹出内容（null），取到的条件不用
     *
     * @param type 1：区域 2：类型 3：排序 4：筛选
     */
    public void getConditionList(int type, INavBarView navBarView, boolean isShowProgress) {
        // A null view means there is no dropdown to fill, so no request is sent at all.
        if (navBarView == null)
            return;
        homeAPI.getConditionList(type, isShowProgress, new MHttpResponseImpl<ConditionListModel>() {
            @Override
            public void onSuccessResult(int statusCode, ConditionListModel model) {
                // Replaces the dropdown content with the list taken from the server response.
                navBarView.setData(model.getList());
            }
        });
    }

    /**
     * 商品列表：刷新时取第一页（同时更新轮播和分类菜单），否则取下一页；空串或 null 的条件不筛选
     */
    public void getShopIndex(String keyword, String waysId, String areaId, String districtId, String categoryId,
                             String categoryPid, String sortId, String sellerId, String salesTypeId, String goodsTypeId,
                             GTurnPage gTurnPage, MBannerView bannerView, MallMenuAdapter mallMenuAdapter) {
        // Captured before the request so the callback can tell which page it received; on a
        // refresh getNextPage gives 1, which takes the first-page branch below.
        final int page = gTurnPage.getNextPage();
        homeAPI.getShopIndex(keyword, waysId, areaId, districtId, categoryId, categoryPid, sortId, sellerId, salesTypeId,
                goodsTypeId, page, new MHttpResponseImpl<ShopIndexModel>() {
                    @Override
                    public void onSuccessResult(int statusCode, ShopIndexModel model) {
                        // The pager gets the whole model, including banner and category data, and
                        // not just the goods.
                        gTurnPage.setObject(model);
                        // Later pages leave the banner and category menu as they are, so scrolling
                        // does not reset them.
                        if (page == 1) {
                            bannerView.setData(model.getBanner(), new AdAdapter());
                            mallMenuAdapter.addItem(model.getCategory(), true);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs at the end of every request, including failed ones, so the list
                        // never stays stuck in its loading state.
                        gTurnPage.loadListViewDataFinish();
                    }
                });
    }
}
