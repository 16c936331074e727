/*
 * Starts a direct phone call and runs a one-shot vibration; both methods catch any exception and
 * print its stack trace, so callers get no failure signal.
 */
package com.evvevia.mutils;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Vibrator;
import android.support.v4.app.ActivityCompat;

public class MCommonUtil {
    private static final String TAG = MCommonUtil.class.getSimpleName();

    /**
     * 拨号
     */
    public static void call(Context context, String phoneNumber) {
        try {
            if (MStringUtil.isEmpty(phoneNumber)) {
                MToast.show(context, "电话号码不正确！");
                MLogUtil.e(TAG, "phoneNumber is null ");
            } else {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
                // ACTION_CALL dials without opening the dialer, so the CALL_PHONE permission must
                // already be granted; if it is not, the method shows a toast and returns without
                // requesting it.
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    MToast.show(context, "请启用拨打电话权限！");
                    return;
                }
                context.startActivity(intent);
            }
        } catch (Exception e) {
            MToast.show(context, "拨号失败！");
            e.printStackTrace();
        }
    }


    /**
     * @param time 震动时间毫秒
     */
    public static void vibrate(Context context, long time) {
        try {
            Vibrator vibrator = (Vibrator) context.getSystemService(Service.VIBRATOR_SERVICE);
            // Pattern entries alternate off and on durations: wait 0 ms, then vibrate for time ms;
            // the -1 below plays it once.
            long[] pattern = {0, time};   // 停止 开启
            vibrator.vibrate(pattern, -1);    // 不重复
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
