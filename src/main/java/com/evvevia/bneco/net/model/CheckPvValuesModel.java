package com.evvevia.bneco.net.model;

/**
 * 查看商品分值（分页）
 */
public class CheckPvValuesModel {
}
