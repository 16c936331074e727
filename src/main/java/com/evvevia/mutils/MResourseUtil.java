/*
 * Resolves a color resource id to a color int through ContextCompat.getColor.
 */
package com.evvevia.mutils;

import android.content.Context;
import android.support.v4.content.ContextCompat;

/**
 * 资源
 */
public class MResourseUtil {

    public static int getColor(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }
}
