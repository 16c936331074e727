/*
 * A vertical list manager for lists placed inside a scrolling parent.
 */
package com.evvevia.bneco.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 放在可滚动的外层里的列表用：列表高度包住全部条目，自己不竖向滚动，由外层滚动
 */
public class FullLinearLayoutmanager extends LinearLayoutManager {

    public FullLinearLayoutmanager(Context context) {
        super(context);
    }

    /**
     * Auto-measure lets a wrap_content RecyclerView size itself to all its children.
     */
    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    /**
     * Returning false hands every vertical drag to the outer scrolling view.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
