// Stand-in for the Hyphenate (Easemob) help-desk SDK: the service cannot be reached here. It keeps
// its state (logged-in user, listeners) in memory, sends nothing and answers callbacks on the main
// looper. Written from how GConfig, MainActivity and EditPersonalDataActivity call it.
package com.hyphenate.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hyphenate.helpdesk.callback.Callback;

/**
 * 客服客户端
 */
public class ChatClient {

    private static final ChatClient INSTANCE = new ChatClient();

    private Context context;
    private Options options;
    private boolean debugMode;
    private String currentUser;
    private final ChatManager chatManager = new ChatManager();

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    public boolean init(Context context, Options options) {
        this.context = context;
        this.options = options;
        return true;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public ChatManager getChat() {
        return chatManager;
    }

    /**
     * 登录客服账号；应用里没有人调用，测试用它进入已登录状态
     */
    public void login(String userName, String password, final Callback callback) {
        // Always succeeds, whatever the name and password. The real SDK checks them with the
        // server and can call onError instead.
        currentUser = userName;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    /**
     * @param unbindToken 是否解绑推送 token（替身没有推送）
     */
    public void logout(boolean unbindToken, final Callback callback) {
        currentUser = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    public static class Options {

        private String appkey;
        private String tenantId;

        public Options setAppkey(String appkey) {
            this.appkey = appkey;
            return this;
        }

        public Options setTenantId(String tenantId) {
            this.tenantId = tenantId;
            return this;
        }
    }
}
