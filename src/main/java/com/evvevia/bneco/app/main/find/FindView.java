package com.evvevia.bneco.app.main.find;

/**
 * 发现：数据由 presenter 直接交给页面的列表
 */
public interface FindView {
}
