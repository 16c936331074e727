// Stand-in for the Hyphenate (Easemob) help-desk EaseUI kit: the service cannot be reached here.
// Written from how GConfig calls it.
package com.hyphenate.helpdesk.easeui;

import android.content.Context;

/**
 * 客服界面初始化（替身只记下 context）
 */
public class UIProvider {

    private static final UIProvider INSTANCE = new UIProvider();

    private Context context;

    public static UIProvider getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
    }
}
