/*
 * Generic holder for one list of refundable items, with the element type T chosen by whoever
 * declares the model.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

/**
 * 申请退款信息：可退的商品
 */
public class ApplyForRefundModel<T> {

    /**
     * Has no setter, so nothing in this class fills it, and it stays null until it is filled from
     * outside.
     */
    private List<T> list;

    public List<T> getList() {
        return list;
    }
}
