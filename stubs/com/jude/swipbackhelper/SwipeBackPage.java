// Stand-in for the jude SwipeBackHelper library (com.jude.swipbackhelper.SwipeBackPage), which
// no registry serves: the swipe-back state of one activity.
package com.jude.swipbackhelper;

/**
 * Whether the activity may be closed by swiping from its edge. The stand-in adds no swipe
 * gesture, so the only state is this switch.
 */
public class SwipeBackPage {

    private boolean swipeBackEnable = true;

    public SwipeBackPage setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
        return this;
    }
}
