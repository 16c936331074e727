/*
 * Shows a bubble popup with an arrow pointing at an anchor view, and subclasses supply the bubble
 * body through getContentView. Each showTipPopupWindow call inflates pw_base_arrow, moves the
 * subclass view into its contentView container, measures it, closes any earlier popup and opens a
 * new one centred on the anchor. The bubble goes above the anchor when there is room below the
 * status bar, and below it otherwise. After the popup lays out, a one-shot global layout listener
 * lines both arrows up with the anchor's centre and shows the arrow chosen by arrowDirection.
 */
package com.evvevia.bneco.widget.pw;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.evvevia.bneco.R;
import com.evvevia.mutils.MScreenSizeUtil;
import com.evvevia.mutils.MStringUtil;
import com.evvevia.mutils.MUnitConversionUtil;

/**
 * 带箭头的气泡弹窗
 * 布局 pw_base_arrow 中需要 view:
 * arrowUp（顶部箭头），contentView（内容容器），arrowDown（底部箭头）
 */
public abstract class BaseArrowPW {


    /**
     * 箭头方向
     */
    /**
     * 向上（箭头向上）
     */
    public static final int ARROW_DIRECTION_UP = 0;
    /**
     * 向下（箭头向下）
     */
    public static final int ARROW_DIRECTION_DOWN = 1;
    /**
     * 根据锚点view位置，自动调节方向
     */
    public static final int ARROW_DIRECTION_AUTO = 2;

    /**
     * 全部隐藏
     */
    public static final int ARROW_DIRECTION_HIDE = 3;

    private Context context;
    private PopupWindow popupWindow;
    private int width;
    private int height;

    private Object tag;


    /**
     * 默认向下
     */
    private int arrowDirection = ARROW_DIRECTION_DOWN;

    /**
     * Called twice per show, once to detach the view from a previous parent and once to add it, so
     * it should return the same instance both times.
     */
    protected abstract View getContentView();

    public BaseArrowPW(Context context) {
        this.context = context;

        init();
    }

    public Context getMContext() {
        return context;
    }

    private void init() {
    }

    public void setTag(Object tag) {
        this.tag = null;
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public void setArrowDirection(int arrowDirection) {
        this.arrowDirection = arrowDirection;
    }


    /**
     * Same as the three-argument form with a yOffset of 0.
     */
    public PopupWindow showTipPopupWindow(View anchorView, final View.OnClickListener onClickListener) {
        return showTipPopupWindow(anchorView, onClickListener, 0);
    }


    /**
     * 显示气泡
     * <p>
     * 箭头与框分开，箭头的坐标位置需要在弹窗布局完成后根据弹窗自身区域位置再次调整
     *
     * @param anchorView      锚点View
     * @param onClickListener 点击回调，気泡整体
     * @param yOffset         偏移量
     * @return
     */
    public PopupWindow showTipPopupWindow(final View anchorView, final View.OnClickListener onClickListener, int yOffset) {

        // A fresh bubble layout is inflated on every show, so arrow margins set for an earlier
        // popup never carry over.
        final View contentView = LayoutInflater.from(anchorView.getContext()).inflate(R.layout.pw_base_arrow, null);
        ViewGroup containView = contentView.findViewById(R.id.contentView);
        containView.removeAllViews();
        View contentContainerView = getContentView();
        // A view can have only one parent, so if the subclass view still sits in the earlier
        // bubble, that container is emptied first; otherwise addView would throw
        // IllegalStateException.
        if (contentContainerView != null && contentContainerView.getParent() != null) {
            ViewGroup group = (ViewGroup) contentContainerView.getParent();
            group.removeAllViews();
        }
        containView.addView(getContentView());

        // Measured with UNSPECIFIED specs so the content takes its natural size, and these
        // measured values become the popup's fixed width and height.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        // Closes the popup from the previous call before popupWindow is replaced, so each instance
        // keeps at most one popup open.
        dismiss();
        popupWindow = new PopupWindow(contentView,
                contentView.getMeasuredWidth(),
                contentView.getMeasuredHeight(),
                false);

        // A tap anywhere on the bubble closes it first and then calls the caller's listener, if
        // one was given.
        contentView.setOnClickListener(view -> {
            popupWindow.dismiss();
            if (!MStringUtil.isObjectNull(onClickListener)) {
                onClickListener.onClick(view);
            }
        });

        // Not focusable, so the screen behind keeps key input; the background plus outside touch
        // lets a tap outside close the bubble, and the interceptor returning false leaves every
        // touch to normal handling.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(false);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        int[] location = new int[2];// 坐标
        anchorView.getLocationOnScreen(location);

        int statusHeight = MScreenSizeUtil.getStatusBarHeight(getMContext());
        //居中显示
        int anchorViewMiddle = location[0] + anchorView.getWidth() / 2;
        int popupWindowAnchorMiddle = anchorViewMiddle - (popupWindow.getWidth() / 2) + 0;//实现居中点
        if (popupWindowAnchorMiddle < 0) {//左超出
            popupWindowAnchorMiddle = 0;
        }

        boolean isUp = true;
        //支持：自动调整箭头方向
        int y = location[1] - popupWindow.getHeight() + yOffset;
        if (location[1] - statusHeight - popupWindow.getHeight() < 0) {
            y = location[1] + anchorView.getHeight();
            isUp = false;
        }

        //解决：箭头画在全局，左右方向与锚点左右位置保持一致
        final boolean finalIsUp = isUp;
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs once the popup is laid out, when on-screen positions and arrow widths are
                // real. The listener then removes itself so that later layouts do not move the
                // arrows again.
                autoAdjustArrowPos(contentView, anchorView, finalIsUp);
                contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, popupWindowAnchorMiddle, y);
        return popupWindow;
    }

    /**
     * 调整箭头和指定View居中
     *
     * @param contentView
     * @param anchorView
     * @param isUp
     */
    private void autoAdjustArrowPos(View contentView, View anchorView, boolean isUp) {
        View upArrow = contentView.findViewById(R.id.arrowUp);
        View downArrow = contentView.findViewById(R.id.arrowDown);

        int[] pos = new int[2];
        contentView.getLocationOnScreen(pos);
        int popLeftPos = pos[0];
        anchorView.getLocationOnScreen(pos);
        int anchorLeftPos = pos[0];

        // Left margin = anchor left - popup left + half the anchor width - half the arrow width -
        // 8dp. Example: anchor left 100, popup left 40, anchor width 80, arrow width 20 and 8dp as
        // 24px give 60+40-10-24 = 66.
        int arrowLeftMargin = anchorLeftPos - popLeftPos +
                anchorView.getWidth() / 2 - upArrow.getWidth() / 2 - MUnitConversionUtil.dpToPx(getMContext(), 8);

        // 强制设定箭头方向
        if (arrowDirection == ARROW_DIRECTION_DOWN) {
            upArrow.setVisibility(View.INVISIBLE);
            downArrow.setVisibility(View.VISIBLE);
        } else if (arrowDirection == ARROW_DIRECTION_UP) {
            upArrow.setVisibility(View.VISIBLE);
            downArrow.setVisibility(View.INVISIBLE);
        } else if (arrowDirection == ARROW_DIRECTION_AUTO) { // 根据并自动调整箭头方向
            upArrow.setVisibility(isUp ? View.INVISIBLE : View.VISIBLE);
            downArrow.setVisibility(isUp ? View.VISIBLE : View.INVISIBLE);
        } else {
            upArrow.setVisibility(View.INVISIBLE);
            downArrow.setVisibility(View.INVISIBLE);
        }

        // Both arrows get the same margin so whichever one is visible lines up. The cast means
        // both must be children of a RelativeLayout in pw_base_arrow.
        RelativeLayout.LayoutParams popupLayoutParams = (RelativeLayout.LayoutParams) upArrow.getLayoutParams();
        popupLayoutParams.leftMargin = arrowLeftMargin;
        RelativeLayout.LayoutParams downLayoutParams = (RelativeLayout.LayoutParams) downArrow.getLayoutParams();
        downLayoutParams.leftMargin = arrowLeftMargin;

        upArrow.setLayoutParams(popupLayoutParams);
        downArrow.setLayoutParams(downLayoutParams);
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Does nothing before the first show; after that it closes only the latest popup.
     */
    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }


}
