package com.evvevia.bneco.net.model;

/**
 * 收藏/取消收藏的结果
 */
public class CollectModel {
}
