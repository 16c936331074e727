package com.evvevia.bneco.net.model;

/**
 * 发送短信验证码的结果
 */
public class VerifyCodeModel {
}
