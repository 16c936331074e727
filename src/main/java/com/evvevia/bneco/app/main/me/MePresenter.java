package com.evvevia.bneco.app.main.me;

/**
 * “我的”页的 presenter：页面显示时重新取用户信息（MeImpl.onResume），页面不直接调它的方法
 */
public interface MePresenter {
}
