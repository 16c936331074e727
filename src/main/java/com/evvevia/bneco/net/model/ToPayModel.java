/*
 * Carries the payment parameters returned when an order is placed. One string serves the Alipay
 * path, a group of WeChat Pay fields serves the other, and the order id belongs to both. Every
 * field is a string with a plain getter and setter, and nothing here builds, checks or converts
 * the values.
 */
package com.evvevia.bneco.net.model;

import com.google.gson.annotations.SerializedName;

/**
 * 下单支付参数：支付宝用 str_data，微信用其余字段
 */
public class ToPayModel {

    private String orderid;
    private String str_data;
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    /**
     * package is a Java keyword, so the field is named packageX and Gson's SerializedName maps it
     * to the "package" key when reading or writing JSON.
     */
    @SerializedName("package")
    private String packageX;
    /**
     * Held as a string, so it keeps its exact text and is never converted to a number here.
     */
    private String timestamp;
    /**
     * The signature as received; this class never computes or verifies it.
     */
    private String sign;

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getStr_data() {
        return str_data;
    }

    public void setStr_data(String str_data) {
        this.str_data = str_data;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getPackageX() {
        return packageX;
    }

    public void setPackageX(String packageX) {
        this.packageX = packageX;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
