/*
 * Shows a message in the given context as a short-duration toast.
 */
package com.evvevia.mutils;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示
 */
public class MToast {

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
