/*
 * Wraps one freight amount as a string; parse it before adding it to totals.
 */
package com.evvevia.bneco.net.model;

/**
 * 运费：data 是金额
 */
public class ShippingRateModel {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
