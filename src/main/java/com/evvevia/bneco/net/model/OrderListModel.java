/*
 * Holds one page of orders as a list of order detail models, replaced and read whole through plain
 * accessors.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

/**
 * 订单列表（一页）
 */
public class OrderListModel {

    private List<OrderDetailModel> list;

    public List<OrderDetailModel> getList() {
        return list;
    }

    public void setList(List<OrderDetailModel> list) {
        this.list = list;
    }
}
