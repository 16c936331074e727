/*
 * Implements the MManagerAble create and destroy callbacks with empty bodies, so activities get no
 * extra handling when they are created or destroyed.
 */
package com.evvevia.bneco.common.dev.manager;

import android.app.Activity;

import com.evvevia.mandroidlib.app.MManagerAble;

/**
 * 开发者 MrMo 的页面管理：本项目的页面创建和销毁时不需要额外处理。
 */
public class ManagerMrMo implements MManagerAble {

    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }
}
