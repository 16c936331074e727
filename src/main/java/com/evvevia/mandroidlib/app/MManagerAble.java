/*
 * Per-page hook object notified when its activity is created and destroyed.
 */
package com.evvevia.mandroidlib.app;

import android.app.Activity;

/**
 * 页面的开发管理入口：每个页面通过 getDevManager() 返回一个，页面创建和销毁时各调用一次。
 */
public interface MManagerAble {

    void onCreate(Activity activity);

    void onDestroy(Activity activity);
}
