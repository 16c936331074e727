package com.evvevia.bneco.app.mall;

import com.evvevia.bneco.net.model.GoodsDetailModel;
import com.evvevia.bneco.widget.BadgeView;

/**
 * 商品详情页
 */
public interface GoodsDetailView {

    /**
     * 显示商品详情
     */
    void setGoodsData(GoodsDetailModel model);

    /**
     * 购物车按钮上的角标
     */
    BadgeView getBadgeView();
}
