package com.evvevia.bneco.net.model;

/**
 * 成长值记录（分页）
 */
public class GrowthRecordModel {
}
