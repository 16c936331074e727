/*
 * A grid layout manager that only passes its arguments to GridLayoutManager and adds nothing of
 * its own; for example, spanCount 3 with VERTICAL lays cells out three to a row.
 */
package com.evvevia.bneco.widget.mpictureselector;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 网格布局管理器，在滚动页面里按全部条目的高度撑开（support 库的 GridLayoutManager 已自动测量，
 * 高度 wrap_content 即可）
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
