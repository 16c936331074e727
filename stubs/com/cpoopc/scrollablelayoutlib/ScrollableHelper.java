// Stand-in for the cpoopc ScrollableLayout library (com.cpoopc.scrollablelayoutlib), which no
// registry serves: tells ScrollableLayout whether its inner list is scrolled to the top.
package com.cpoopc.scrollablelayoutlib;

import android.view.View;

/**
 * Holds the container whose scrollable view scrolls together with the ScrollableLayout.
 */
public class ScrollableHelper {

    private ScrollableContainer container;

    public interface ScrollableContainer {
        View getScrollableView();
    }

    public void setCurrentScrollableContainer(ScrollableContainer container) {
        this.container = container;
    }

    /**
     * True when there is no inner scrollable view or it cannot scroll further up.
     */
    boolean isTop() {
        View view = container == null ? null : container.getScrollableView();
        return view == null || !view.canScrollVertically(-1);
    }
}
