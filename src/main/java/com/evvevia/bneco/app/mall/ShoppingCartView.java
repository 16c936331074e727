/*
 * View contract shared by the cart activity and fragment: it takes the flattened cart list,
 * exposes the refresh control and switches the empty view and checkout bar.
 */
package com.evvevia.bneco.app.mall;

import com.evvevia.bneco.net.model.ShoppingCartModel;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewAble;

import java.util.List;

/**
 * 购物车页面（activity 和 fragment 共用）
 */
public interface ShoppingCartView {

    /**
     * 购物车列表：店铺头（类型 0）和其商品（类型 1）排成一列
     */
    void setData(List<ShoppingCartModel.ListBeanX.ListBean> list);

    MRefreshViewAble getRefreshViewAble();

    /**
     * 按列表是否为空显示空视图和底部结算栏
     */
    void isEmpty();
}
