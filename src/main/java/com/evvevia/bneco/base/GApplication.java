/*
 * Application subclass whose onCreate passes itself to GConfig.init, once per process start.
 */
package com.evvevia.bneco.base;

import android.app.Application;

import com.evvevia.bneco.config.GConfig;

/**
 * 应用入口：初始化基本配置
 */
public class GApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        GConfig.init(this);
    }
}
