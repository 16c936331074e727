/*
 * Copies an Intent's extras key by key into a new Intent, so parameters can be forwarded. Only
 * String, Float, Double, Integer, Long and Boolean values are carried over; other values are
 * logged and left out. The action, data and flags of the source are not copied.
 */
package com.evvevia.mutils;

import android.content.Intent;
import android.os.Bundle;

import java.util.Iterator;
import java.util.Set;

public class MIntentUtil {
    private final static String TAG = MIntentUtil.class.getSimpleName();

    /**
     * 复制一个Intent,主要用作Intent参数转移
     * 目前 未实现 parcelable 类型数据的 复制,若有需要可根据上下文自行添加
     */
    public static Intent copyIntentParam(Intent intentParams) {
        Intent intent = new Intent();
        // A null source, or one without extras, yields an empty Intent and never null.
        if (MStringUtil.isObjectNull(intentParams) || MStringUtil.isObjectNull(intentParams.getExtras())) {
            return intent;
        }
        try {
            Bundle bundle = intentParams.getExtras();
            Set<String> keys = bundle.keySet();
            Iterator<String> iterator = keys.iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                Object value = bundle.get(key);

                if (value instanceof String) {
                    intent.putExtra(key, (String) value);
                } else if (value instanceof Float) {
                    // Each value is rebuilt from its string form as the same boxed type, so the
                    // extra keeps its type: Float 1.5f becomes "1.5" and parses back to 1.5f.
                    intent.putExtra(key, Float.parseFloat(String.valueOf(value)));
                } else if (value instanceof Double) {
                    intent.putExtra(key, Double.parseDouble(String.valueOf(value)));
                } else if (value instanceof Integer) {
                    intent.putExtra(key, Integer.parseInt(String.valueOf(value)));
                } else if (value instanceof Long) {
                    intent.putExtra(key, Long.parseLong(String.valueOf(value)));
                } else if (value instanceof Boolean) {
                    intent.putExtra(key, Boolean.parseBoolean(String.valueOf(value)));
                } else {
                    MLogUtil.e(TAG, "这个数据类型还没有实现，请自行增加. key:" + key + " value:" + value);
                }
                MLogUtil.i(TAG, "key:" + key + " value:" + value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return intent;
    }

    public static Bundle copyIntentBundle(Intent intentParams) {
        Intent intent = copyIntentParam(intentParams);
        // A new Intent that received no extras has no Bundle, so this returns null in that case.
        return intent.getExtras();
    }
}
