/*
 * Holds the outcome of a payment: the order it belongs to, amount and channel as strings, a status
 * code with its message, an ad and a goods list. Every field starts null, so a caller must handle
 * a missing status before comparing it.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

/**
 * 支付结果：金额、支付方式、状态（"0" 失败）、分享广告和推荐商品
 */
public class PayResultModel {

    private String orderid;
    /**
     * Test with "0".equals(status) rather than status.equals("0"), so that a missing status does
     * not throw a NullPointerException.
     */
    private String status;
    private String pay_message;
    private String amount;
    private String channel;
    private AdBean ad;
    /**
     * Reuses the goods detail model, so each entry has whatever fields that class defines; the
     * list is null when never set.
     */
    private List<GoodsDetailModel> list;

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPay_message() {
        return pay_message;
    }

    public void setPay_message(String pay_message) {
        this.pay_message = pay_message;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public AdBean getAd() {
        return ad;
    }

    public void setAd(AdBean ad) {
        this.ad = ad;
    }

    public List<GoodsDetailModel> getList() {
        return list;
    }

    public void setList(List<GoodsDetailModel> list) {
        this.list = list;
    }
}
