package com.evvevia.mutils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取
 */
public class MPreferencesUtil {

    private static final String NAME = "m_preferences";
    private static MPreferencesUtil instance;
    private final SharedPreferences preferences;

    private MPreferencesUtil(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static synchronized MPreferencesUtil getInstance(Context context) {
        if (instance == null) {
            instance = new MPreferencesUtil(context);
        }
        return instance;
    }

    public boolean getValue(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void setValue(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
