/*
 * Wraps one page of CouponModel items; the list is null until it is filled from outside.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

/**
 * 优惠券列表（分页）
 */
public class CouponListModel {

    private List<CouponModel> list;

    public List<CouponModel> getList() {
        return list;
    }
}
