// Stand-in for the maker's payment library (com.mrmo.mpaylib, Alipay and WeChat Pay SDKs): no
// payment service can be reached here. Written from how ConfirmOrderImpl calls it.
package com.mrmo.mpaylib;

/**
 * 一种支付方式（支付宝、微信），由 MPayBridge 调用
 */
public interface MPayAble {

    void pay(Object payParam, MPayListener listener);
}
