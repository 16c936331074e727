package com.evvevia.bneco.app.order;

/**
 * 订单列表的一页（标签）
 */
public interface OrderItemView {

    /**
     * 重新加载列表（取消、删除订单之后）
     */
    void onRefresh();
}
