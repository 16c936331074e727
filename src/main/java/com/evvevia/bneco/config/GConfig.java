/*
 * Holds the global debug flag and the one-time app setup. init sets the flag first, then
 * configures analytics, the image loader's placeholders, Bugly crash reporting, the utility
 * library and the customer-service chat client. Other classes read the flag through isDebug(), so
 * init has to run before them, for example before any BaseActivity resumes.
 */
package com.evvevia.bneco.config;

import android.content.Context;

import com.evvevia.bneco.R;
import com.blankj.utilcode.util.Utils;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.UIProvider;
import com.mrmo.mimageloadlib.MImageLoad;
import com.mrmo.mimageloadlib.MImageLoader;
import com.mrmo.mimageloadlib.MImageOptions;
import com.tencent.bugly.Bugly;
import com.umeng.analytics.MobclickAgent;

/**
 * 基本的配置数据
 */
public class GConfig {

    public static final String TEST_IMAGE = "https://ss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=1502223511,1724299515&fm=23&gp=0.jpg";

    public static boolean isDebug = false;   // 测试模式

    /**
     * 直接 在  base 初始化配置
     */
    public static void init(Context context) {
        // Two different fixed strings are compared, so this sets isDebug to false and the
        // analytics setup below runs.
        isDebug = "release".equals("debug");

        // 友盟分析
        if (!isDebug)
            MobclickAgent.setScenarioType(context, MobclickAgent.EScenarioType.E_UM_NORMAL);

        MImageOptions mImageOptions = new MImageOptions();
        // One drawable serves as the loading, empty-URI and failure placeholder.
        mImageOptions.setDefaultImageLoading(R.mipmap.m_default_image_loading);
        mImageOptions.setDefaultImageEmptyUri(R.mipmap.m_default_image_loading);
        mImageOptions.setDefaultImageFailure(R.mipmap.m_default_image_loading);
        MImageLoad.init(
                new MImageLoader(context, mImageOptions));

        // Bugly 崩溃上报
        Bugly.init(context, "BUGLY_APP_ID", GConfig.isDebug());
        Utils.init(context);

        // 初始化 环信客服
        initKefu(context);
    }

    private static void initKefu(Context context) {
        ChatClient.Options options = new ChatClient.Options();
        options.setAppkey("KEFU_APP_KEY");
        options.setTenantId("KEFU_TENANT_ID");

        // Debug mode and the UI provider are set up only when the chat client init returns true.
        if (ChatClient.getInstance().init(context, options)) {
            ChatClient.getInstance().setDebugMode(true);
            UIProvider.getInstance().init(context);
        }
    }

    public static boolean isDebug() {
        return isDebug;
    }

}
