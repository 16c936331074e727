package com.evvevia.bneco.app.main;

/**
 * 首页（底部三个 tab）；页面没有要 presenter 调的方法
 */
public interface MainView {
}
