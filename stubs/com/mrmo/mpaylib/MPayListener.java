// Stand-in for the maker's payment library (com.mrmo.mpaylib, Alipay and WeChat Pay SDKs): no
// payment service can be reached here. Written from how ConfirmOrderImpl calls it.
package com.mrmo.mpaylib;

/**
 * 支付结果回调，每个方法收到支付渠道返回的结果文本
 */
public interface MPayListener {

    void onSuccess(String resultInfo);

    /**
     * 支付结果确认中
     */
    void onConfirm(String resultInfo);

    void onFailure(String resultInfo);

    void onCancel(String resultInfo);

    /**
     * 在上面任一结果之后调用
     */
    void onFinish(String resultInfo);
}
