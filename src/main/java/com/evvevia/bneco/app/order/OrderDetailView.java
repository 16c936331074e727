package com.evvevia.bneco.app.order;

import com.evvevia.bneco.net.model.OrderDetailModel;

/**
 * 订单详情页面
 */
public interface OrderDetailView {

    /**
     * 显示取到的订单
     */
    void setData(OrderDetailModel model);
}
