package com.evvevia.bneco.app.mall;

import com.evvevia.bneco.net.model.SellerInfoModel;

/**
 * 店铺详情页
 */
public interface ShopDetailView {

    /**
     * 显示店铺信息（头部和三个标签页）
     */
    void setShopDetailData(SellerInfoModel model);
}
