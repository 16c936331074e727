// Stand-in for the maker's payment library (com.mrmo.mpaylib, Alipay SDK): the Alipay order
// parameters. Written from how ConfirmOrderImpl calls it.
package com.mrmo.mpaylib.model;

/**
 * 支付宝支付参数
 */
public class MPayAliModel {

    /**
     * 服务器返回的订单信息串
     */
    private String payInfo;

    public String getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }
}
