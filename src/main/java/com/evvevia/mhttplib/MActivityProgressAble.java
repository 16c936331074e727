/*
 * MHttpRequest calls showProgress before a request and hideProgress after it.
 */
package com.evvevia.mhttplib;

/**
 * 请求期间显示加载动画的页面
 */
public interface MActivityProgressAble {

    void showProgress();

    void hideProgress();
}
