package com.evvevia.mandroidlib.widget.autoloadview;

import android.view.View;

/**
 * 列表滑到底部，需要加载下一页
 */
public interface OnMLoadingMoreListener {

    /**
     * @param view 触发加载的列表
     */
    void onLoadingMore(View view);
}
