package com.evvevia.bneco.app.mall;

import com.evvevia.bneco.net.model.CartAmountModel;
import com.evvevia.bneco.net.model.SellerInfoModel;

/**
 * 店铺点餐页
 */
public interface ShopShoppingView {

    /**
     * 显示店铺信息
     */
    void setShopDetailData(SellerInfoModel model);

    /**
     * 显示本店在购物车里的商品数量
     */
    void setShoppingCartData(CartAmountModel model);
}
