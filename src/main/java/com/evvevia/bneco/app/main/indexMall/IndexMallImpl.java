/*
 * Fragment presenter for the mall tab. getShopIndex pages through the shop list via GTurnPage: on
 * page 1 it also fires getHomeIndex for the discount section and, when the list reply arrives,
 * rebuilds the banner and category menu, while every page passes its model to setDiscountData.
 * getNavBarItemData supplies the four filter-bar labels, and getConditionList fills a filter popup
 * by type. HomeAPI is created in onActivityCreated, so every request must follow it.
 */
package com.evvevia.bneco.app.main.indexMall;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.evvevia.bneco.adapter.MallMenuAdapter;
import com.evvevia.bneco.base.BaseFrgmtPresenter;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.net.api.HomeAPI;
import com.evvevia.bneco.net.model.AdBean;
import com.evvevia.bneco.net.model.ConditionListModel;
import com.evvevia.bneco.net.model.HomeIndexModel;
import com.evvevia.bneco.net.model.ShopIndexModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.widget.view.navbar.GNavBarItem;
import com.evvevia.bneco.widget.view.navbar.INavBarView;
import com.evvevia.mandroidlib.widget.bannerview.MBannerView;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.mrmo.mnavbarviewlib.impl.INavBarItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城首页的 presenter：商品列表（带轮播、分类菜单、会员头像）、折扣区、筛选条件
 */
public class IndexMallImpl extends BaseFrgmtPresenter<IndexMallView> {

    private HomeAPI homeAPI;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        homeAPI = new HomeAPI(getMContext());
    }

    /**
     * 筛选栏的四项：区域、类型、排序、筛选
     */
    public List<INavBarItemView> getNavBarItemData() {
        // Listed in the same order as the type codes 1 to 4 documented on getConditionList.
        List<INavBarItemView> list = new ArrayList<>();
        list.add(new GNavBarItem("全部区域"));
        list.add(new GNavBarItem("全部类型"));
        list.add(new GNavBarItem("智能排序"));
        list.add(new GNavBarItem("筛选"));
        return list;
    }

    /**
     * 取一种筛选条件放进弹出内容
     *
     * @param type 1：区域 2：类型 3：排序 4：筛选
     */
    public void getConditionList(int type, INavBarView navBarView, boolean isShowProgress) {
        // isShowProgress is passed straight to the API, so the caller decides whether this request
        // shows progress.
        homeAPI.getConditionList(type, isShowProgress, new MHttpResponseImpl<ConditionListModel>() {
            @Override
            public void onSuccessResult(int statusCode, ConditionListModel model) {
                navBarView.setData(model.getList());
            }
        });
    }

    /**
     * 商品列表：刷新时取第一页（同时更新轮播、分类菜单和折扣区），否则取下一页；空串的条件不筛选
     */
    public void getShopIndex(String keyword, String waysId, String areaId, String districtId, String categoryId,
                             String categoryPid, String sortId, String sellerId, String salesTypeId,
                             GTurnPage gTurnPage, MBannerView bannerView, MallMenuAdapter mallMenuAdapter) {
        // The page is read once and captured as final, so the callback can tell whether its reply
        // belongs to the first page even if GTurnPage moves on before it returns.
        final int page = gTurnPage.getNextPage();
        if (page == 1) {
            // This discount request runs alongside the list request; the two replies may arrive in
            // either order, and each updates the view on its own.
            getHomeIndex();
        }
        homeAPI.getShopIndex(keyword, waysId, areaId, districtId, categoryId, categoryPid, sortId, sellerId, salesTypeId,
                "", page, new MHttpResponseImpl<ShopIndexModel>() {
                    @Override
                    public void onSuccessResult(int statusCode, ShopIndexModel model) {
                        // The model goes to GTurnPage for every page, before the page-1-only
                        // banner and menu work.
                        gTurnPage.setObject(model);
                        if (page == 1) {
                            // Each banner item becomes a center-cropped ImageView loading the
                            // AdBean's image, so the banner list must hold AdBean objects or the
                            // cast fails.
                            bannerView.setData(model.getBanner(), new MBannerView.BannerAdapter() {
                                @Override
                                public View getView(Context context, Object data, int position) {
                                    ImageView imageView = new ImageView(context);
                                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    GImageLoaderUtil.displayImage(imageView, ((AdBean) data).getImg());
                                    return imageView;
                                }
                            });
                            // Later pages leave the banner and category menu untouched.
                            mallMenuAdapter.addItem(model.getCategory(), true);
                        }
                        getView().setDiscountData(model);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Ending GTurnPage's load in onFinish keeps it from depending on a
                        // successful reply.
                        gTurnPage.loadListViewDataFinish();
                    }
                });
    }

    /**
     * 折扣区
     */
    private void getHomeIndex() {
        homeAPI.getHomeIndex(new MHttpResponseImpl<HomeIndexModel>() {
            @Override
            public void onSuccessResult(int statusCode, HomeIndexModel model) {
                // This reply fills the discount section through setData, separate from
                // setDiscountData, which every shop-list page calls.
                getView().setData(model);
            }
        });
    }
}
