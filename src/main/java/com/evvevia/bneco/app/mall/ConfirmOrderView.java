/*
 * Contract the confirm-order page implements: a presenter pushes the loaded order to it in pieces,
 * covering goods, shipping options, coupons, safe types, address and postage, and can ask for
 * setTotal to recompute the total; getRefreshViewAble exposes the page's refresh view.
 */
package com.evvevia.bneco.app.mall;

import com.evvevia.bneco.net.model.AddressModel;
import com.evvevia.bneco.net.model.MakeOrderModel;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewAble;

import java.util.List;

/**
 * 确认订单页面
 */
public interface ConfirmOrderView {

    void setData(MakeOrderModel model);

    /**
     * 商品列表：店铺头（类型 0）、商品（类型 1）、店铺小计（类型 2）
     */
    void setDataGoods(List<MakeOrderModel.ListBeanX.ListBean> list);

    void setDataPost(List<MakeOrderModel.SendListBean> list);

    void setDataDiscount(List<MakeOrderModel.CouponListBean> list);

    void setDataSafe(List<MakeOrderModel.SafeTypeBean> list);

    /**
     * 收货地址，没有时为 null
     */
    void setDataAddress(AddressModel.ListBean model);

    /**
     * 运费
     */
    void setPostFree(String postFree);

    /**
     * 重算合计
     */
    void setTotal();

    MRefreshViewAble getRefreshViewAble();
}
