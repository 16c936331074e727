/*
 * Click gate whose timestamp belongs to each listener instance, deciding whether onNoDoubleClick
 * runs.
 */
package com.evvevia.mandroidlib.common.lnterface.android;

import android.view.View;

/**
 * 防重复点击：距上次有效点击不足 1 秒的点击被忽略。
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_DELAY_TIME = 1000;

    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        // Uses >=, so a click exactly 1000 ms after the last accepted one passes; one at 999 ms is
        // dropped and does not reset the timer.
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View view);
}
