package com.evvevia.bneco.net.model;

/**
 * 只需成功与否的请求的结果
 */
public class StatusModel {
}
