package com.evvevia.bneco.app.order;

import com.evvevia.bneco.base.BasePresenter;

/**
 * 订单管理：各标签页的订单由 OrderItemFragment 自己加载
 */
public class OrderManagementImpl extends BasePresenter<OrderManagementView> {
}
