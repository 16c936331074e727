/*
 * Looks up the app's own version name through the package manager, returning an empty string when
 * the lookup throws.
 */
package com.evvevia.mutils;

import android.content.Context;

/**
 * 应用信息
 */
public class MSystemUtil {

    /**
     * 版本名, 取不到时为 ""
     */
    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
