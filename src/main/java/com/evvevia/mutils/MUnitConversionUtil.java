/*
 * Converts dp to whole pixels using the display density.
 */
package com.evvevia.mutils;

import android.content.Context;

/**
 * 单位转换
 */
public class MUnitConversionUtil {

    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest: 3 dp at density 1.5 is 4.5, plus 0.5 gives
        // 5.
        return (int) (dp * density + 0.5f);
    }
}
