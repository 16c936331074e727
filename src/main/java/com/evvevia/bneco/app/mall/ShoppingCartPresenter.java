package com.evvevia.bneco.app.mall;

/**
 * 购物车 presenter
 */
public interface ShoppingCartPresenter {

    /**
     * 取购物车列表
     */
    void getShoppingCartList();

    /**
     * 结算：保存订单后进入确认订单页
     *
     * @param id 商品id-数量-规格id，多个用逗号隔开
     */
    void saveOrder(String id, int requestCode);
}
