package com.evvevia.bneco.app.order;

/**
 * 订单管理页面（标签页由页面自己建，presenter 不回调页面）
 */
public interface OrderManagementView {
}
