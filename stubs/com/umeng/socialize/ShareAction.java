// Stand-in for the Umeng social SDK (com.umeng.socialize, share and third-party sign-in): the
// platforms (WeChat, QQ) cannot be reached here. Nothing is sent: share() answers on the main
// looper as the platform does when the user backs out (onCancel), unless a test calls
// setTestShared(true); a test reads what was shared through getTestLastShare(). Written from how
// GPickerShareDialog calls it.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * 一次分享
 */
public class ShareAction {

    /**
     * 替身的分享结果，默认取消；只有测试会改它
     */
    private static boolean testShared = false;

    /**
     * 最近一次 share() 的分享，没有时为 null；只有测试会读
     */
    private static ShareAction lastShare;

    private Activity activity;
    private SHARE_MEDIA platform;
    private String text;
    private UMWeb web;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    /**
     * 测试用：true 时之后的分享回调 onResult，false 时回调 onCancel
     */
    public static void setTestShared(boolean shared) {
        testShared = shared;
    }

    /**
     * 测试用：最近一次分享
     */
    public static ShareAction getTestLastShare() {
        return lastShare;
    }

    public UMWeb getWeb() {
        return web;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        lastShare = this;
        final boolean shared = testShared;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) return;
                callback.onStart(platform);
                if (shared) {
                    callback.onResult(platform);
                } else {
                    callback.onCancel(platform);
                }
            }
        });
    }
}
