// Stand-in for the Umeng social SDK (com.umeng.socialize, share and third-party sign-in): the
// platforms (WeChat, QQ) cannot be reached here. getPlatformInfo answers on the main looper as the
// platform does when the user cancels (onCancel), unless a test has given it an account with
// setTestAccount: then onComplete with "uid", "name" and "iconurl". Written from how LoginActivity
// and GPickerShareDialog call it.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * 友盟分享 / 第三方登录入口
 */
public class UMShareAPI {

    /**
     * 获取用户资料的 action 值
     */
    private static final int ACTION_GET_PROFILE = 2;

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    /**
     * 替身平台上已登录的账号，null 表示用户会取消授权；只有测试会设置
     */
    private static Map<String, String> testAccount;

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /**
     * 测试用：设置平台返回的账号；uid 为 null 时恢复为取消授权
     */
    public static void setTestAccount(String uid, String name, String iconurl) {
        if (uid == null) {
            testAccount = null;
            return;
        }
        Map<String, String> account = new HashMap<>();
        account.put("uid", uid);
        account.put("name", name);
        account.put("iconurl", iconurl);
        testAccount = account;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> account = testAccount;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                if (account == null) {
                    listener.onCancel(platform, ACTION_GET_PROFILE);
                } else {
                    listener.onComplete(platform, ACTION_GET_PROFILE, new HashMap<>(account));
                }
            }
        });
    }

    /**
     * 平台页面的结果；替身不打开平台页面，这里没有要处理的
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
