/*
 * Reads the screen's pixel width and height from the display metrics, and the status bar height
 * from the platform's own dimension resource.
 */
package com.evvevia.mutils;

import android.content.Context;

/**
 * 屏幕尺寸
 */
public class MScreenSizeUtil {

    public static int getMobileWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getMobileHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 状态栏高度, 取不到时为 0
     */
    public static int getStatusBarHeight(Context context) {
        // getIdentifier gives 0 when no such resource exists, so the height falls back to 0.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
