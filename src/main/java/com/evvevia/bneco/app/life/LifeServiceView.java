package com.evvevia.bneco.app.life;

/**
 * 生活服务：数据由 presenter 直接交给页面的列表和轮播
 */
public interface LifeServiceView {
}
