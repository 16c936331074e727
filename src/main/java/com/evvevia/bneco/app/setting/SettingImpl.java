package com.evvevia.bneco.app.setting;

import com.evvevia.bneco.base.BasePresenter;

/**
 * 设置页的 presenter：清缓存、推送开关和跳转都在页面里完成，页面不调用它的方法
 */
public class SettingImpl extends BasePresenter<SettingView> {
}
