package com.evvevia.bneco.app.main;

import com.evvevia.bneco.base.BasePresenter;

/**
 * 首页的 presenter：各 tab 的数据由各自的 fragment 加载，这里没有要做的事
 */
public class MainImpl extends BasePresenter<MainView> {
}
