package com.evvevia.bneco.base;

import com.evvevia.mandroidlib.app.MPresenter;

/**
 * activity 的 presenter 基类，view 是 BaseActivity 的页面。
 */
public abstract class BasePresenter<V> extends MPresenter<V> {

}
