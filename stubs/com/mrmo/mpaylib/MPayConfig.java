// Stand-in for the maker's payment library (com.mrmo.mpaylib, Alipay and WeChat Pay SDKs): no
// payment service can be reached here. Written from how ConfirmOrderImpl calls it.
package com.mrmo.mpaylib;

/**
 * 支付配置（替身）
 */
public class MPayConfig {

    /**
     * 支付宝 sign 是否由服务器生成；替身只保存它
     */
    public static boolean A_LI_PAY_SIGN_FROM_SERVICE = false;
}
