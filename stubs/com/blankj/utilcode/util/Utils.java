// Stand-in for blankj AndroidUtilCode (com.blankj.utilcode.util.Utils): the registry's build
// has init(Application) only, while GConfig passes a Context.
package com.blankj.utilcode.util;

import android.content.Context;

/**
 * Keeps the application context for the util classes.
 */
public class Utils {

    private static Context context;

    public static void init(Context context) {
        Utils.context = context.getApplicationContext();
    }
}
