/*
 * Keeps one SharedPreferences wrapper over the private file m_preferences. It is rebuilt whenever
 * the caller's application context differs from the cached one.
 */
package com.evvevia.mutils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取
 */
public class MPreferencesUtil {

    private static final String NAME = "m_preferences";
    private static MPreferencesUtil instance;
    private final Context application;
    private final SharedPreferences preferences;

    private MPreferencesUtil(Context context) {
        application = context.getApplicationContext();
        preferences = application.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * 每个 Application 一份（Robolectric 的每个测试都有新的 Application 和新的存储）
     */
    public static synchronized MPreferencesUtil getInstance(Context context) {
        // Compares application contexts by identity. The method is synchronized so that two
        // threads cannot both build an instance at once.
        if (instance == null || instance.application != context.getApplicationContext()) {
            instance = new MPreferencesUtil(context);
        }
        return instance;
    }

    public boolean getValue(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void setValue(String key, boolean value) {
        // apply writes to disk in the background, while a following getValue already sees the new
        // value in memory.
        preferences.edit().putBoolean(key, value).apply();
    }
}
