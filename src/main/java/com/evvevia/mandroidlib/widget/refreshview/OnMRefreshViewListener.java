package com.evvevia.mandroidlib.widget.refreshview;

import android.view.View;

/**
 * 下拉刷新（或 autoRefresh）开始
 */
public interface OnMRefreshViewListener {

    /**
     * @param refreshView 触发刷新的刷新控件
     */
    void onRefresh(View refreshView);
}
