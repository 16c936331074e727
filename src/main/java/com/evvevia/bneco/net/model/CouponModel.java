/*
 * Coupon record holding id, title, amount, status, rule text and expiry, all as strings. It
 * implements Serializable so it can be passed as an Intent extra.
 */
package com.evvevia.bneco.net.model;

import java.io.Serializable;

/**
 * 优惠券，status 为 "0" 时未使用。经 Intent 传递
 */
public class CouponModel implements Serializable {

    /**
     * No serialVersionUID is declared, so the runtime derives one from the class shape; adding or
     * removing fields changes it and breaks reading instances written before the change.
     */
    private String coupon_id;
    private String title;
    private String amount;
    private String status;
    private String rule2;
    private String over_date;

    public String getCoupon_id() {
        return coupon_id;
    }

    public String getTitle() {
        return title;
    }

    public String getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }

    public String getRule2() {
        return rule2;
    }

    public String getOver_date() {
        return over_date;
    }
}
