// Stand-in for the cpoopc ScrollableLayout library (com.cpoopc.scrollablelayoutlib), which no
// registry serves: a vertical layout whose first child (the header) scrolls away before the
// inner list scrolls.
package com.cpoopc.scrollablelayoutlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * The first child is the header; the layout is made taller than its parent by the header's
 * height, so once the header has scrolled off (scrollY == getMaxY()) the rest fills the screen.
 * A vertical drag first moves the layout: upwards until the header is gone, downwards only once
 * the container's scrollable view is back at its top. Otherwise the touch goes to the children.
 */
public class ScrollableLayout extends LinearLayout {

    private final ScrollableHelper helper = new ScrollableHelper();
    private final int touchSlop;
    private int maxY;

    private float downX;
    private float downY;
    private float lastY;
    private boolean verticalDrag;
    private boolean consuming;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ScrollableHelper getHelper() {
        return helper;
    }

    public int getMaxY() {
        return maxY;
    }

    /**
     * Pull-to-refresh may start only when the header is fully shown and the list is at its top.
     */
    public boolean canPtr() {
        return getScrollY() == 0 && helper.isTop();
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, Math.max(0, Math.min(maxY, y)));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View headView = getChildAt(0);
        maxY = 0;
        if (headView != null && headView.getVisibility() != GONE) {
            measureChildWithMargins(headView, widthMeasureSpec, 0,
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
            maxY = headView.getMeasuredHeight();
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                MeasureSpec.getSize(heightMeasureSpec) + maxY, MeasureSpec.EXACTLY));
        if (getScrollY() > maxY) scrollTo(0, maxY);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                verticalDrag = false;
                consuming = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                float y = ev.getY();
                float dy = lastY - y;
                lastY = y;
                if (!verticalDrag) {
                    float totalY = Math.abs(y - downY);
                    verticalDrag = totalY > touchSlop && totalY > Math.abs(ev.getX() - downX);
                }
                if (!verticalDrag) break;
                boolean layoutMoves = (dy > 0 && getScrollY() < maxY)
                        || (dy < 0 && getScrollY() > 0 && helper.isTop());
                if (layoutMoves) {
                    if (!consuming) {
                        consuming = true;
                        sendToChildren(ev, MotionEvent.ACTION_CANCEL);
                    }
                    scrollBy(0, Math.round(dy));
                    return true;
                }
                if (consuming) {
                    // The layout has gone as far as it can: the children get the rest of the
                    // drag as a new gesture starting here.
                    consuming = false;
                    sendToChildren(ev, MotionEvent.ACTION_DOWN);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releasing the finger stops the layout where it is; the library instead flings it
                // on with the drag's velocity.
                if (consuming) {
                    consuming = false;
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void sendToChildren(MotionEvent ev, int action) {
        MotionEvent copy = MotionEvent.obtain(ev);
        copy.setAction(action);
        super.dispatchTouchEvent(copy);
        copy.recycle();
    }
}
