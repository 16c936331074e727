/*
 * Wraps the single string returned when an order is saved; null until set.
 */
package com.evvevia.bneco.net.model;

/**
 * 保存订单的结果：data 是订单 id
 */
public class SaveOrderModel {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
