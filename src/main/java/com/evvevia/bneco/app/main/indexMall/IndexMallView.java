/*
 * Contract the mall tab implements so IndexMallImpl can push the discount section and each
 * shop-list page, and reach the page's badge view.
 */
package com.evvevia.bneco.app.main.indexMall;

import com.evvevia.bneco.net.model.HomeIndexModel;
import com.evvevia.bneco.net.model.ShopIndexModel;
import com.evvevia.bneco.widget.BadgeView;

/**
 * 商城首页（tab）
 */
public interface IndexMallView {

    /**
     * 商品列表的一页到了：折扣区的状态和会员头像
     */
    void setDiscountData(ShopIndexModel shopIndexModel);

    /**
     * 商城首页的折扣区
     */
    void setData(HomeIndexModel homeIndexModel);

    BadgeView getBadgeView();
}
