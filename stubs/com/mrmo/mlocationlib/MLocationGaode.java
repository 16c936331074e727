// Stand-in for the maker's location library (com.mrmo.mlocationlib over the Gaode/AMap location
// SDK): there is no location device here, so start() reports the "current location" held below
// (a fixed city by default, settable by tests) on the main looper.
package com.mrmo.mlocationlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 高德定位（替身）
 */
public class MLocationGaode implements MLocationAble {

    /**
     * 替身设备的当前位置
     */
    private static MLocationModel currentLocation = new MLocationModel("深圳市", 22.543099, 114.057868);

    private Context context;
    private OnMLocationListener onMLocationListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (onMLocationListener != null) onMLocationListener.onLocation(currentLocation);
        }
    };

    public MLocationGaode(Context context) {
        this.context = context;
    }

    /**
     * 测试用：设置之后定位得到的位置
     */
    public static void setCurrentLocation(String city, double lat, double lng) {
        currentLocation = new MLocationModel(city, lat, lng);
    }

    @Override
    public void setMLocationLister(OnMLocationListener onMLocationListener) {
        this.onMLocationListener = onMLocationListener;
    }

    @Override
    public void start() {
        handler.post(deliver);
    }

    @Override
    public void stop() {
        handler.removeCallbacks(deliver);
    }

    @Override
    public void destroy() {
        handler.removeCallbacks(deliver);
        onMLocationListener = null;
    }
}
