/*
 * Stores the push-notification switch as one boolean in its own preferences file; push counts as
 * on until a value is saved.
 */
package com.evvevia.bneco.common.data;

import android.content.Context;

/**
 * 设置项，保存在本地
 */
public class SettingData {

    private static final String NAME = "setting_data";
    private static final String KEY_PUSH = "is_open_push";

    public static boolean isOpenPush(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getBoolean(KEY_PUSH, true);
    }

    public static void savePushStatus(Context context, boolean isOpen) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putBoolean(KEY_PUSH, isOpen).apply();
    }
}
