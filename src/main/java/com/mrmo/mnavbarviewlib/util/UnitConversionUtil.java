/*
 * Turns dp into whole pixels, rounding to nearest by adding 0.5 before the cast.
 */
package com.mrmo.mnavbarviewlib.util;

import android.content.Context;

/**
 * 单位换算
 */
public class UnitConversionUtil {

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
