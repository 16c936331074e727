/*
 * A small red rounded badge TextView that stays hidden until it gets a positive number. bindTarget
 * puts a new FrameLayout in the target's place, with the target's index and layout params in its
 * parent. Inside, the target fills the frame and the badge sits at the top right. The badge
 * remembers its target: binding the same one again does nothing, and binding another first removes
 * the badge from its old container.
 */
package com.evvevia.bneco.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evvevia.mutils.MUnitConversionUtil;

/**
 * 角标：bindTarget 把它放在目标 view 的右上角，setBadgeNumber 设数字（0 及以下不显示，超过 99 显示 99+）
 */
public class BadgeView extends TextView {

    private View target;

    public BadgeView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setTextSize(10);
        setGravity(Gravity.CENTER);
        int minSize = MUnitConversionUtil.dpToPx(context, 16);
        setMinWidth(minSize);
        setMinHeight(minSize);
        int padding = MUnitConversionUtil.dpToPx(context, 4);
        setPadding(padding, 0, padding, 0);
        GradientDrawable background = new GradientDrawable();
        // A radius of half the 16dp minimum makes one digit a circle and longer text a pill.
        background.setCornerRadius(minSize / 2f);
        background.setColor(Color.RED);
        setBackground(background);
        // Starts hidden, so it appears only after setBadgeNumber gets a value above 0.
        setVisibility(GONE);
    }

    /**
     * 把目标 view 换成一个 FrameLayout（同样的位置和大小），里面是目标和右上角的本角标
     */
    public void bindTarget(View target) {
        // Binding the same target again would wrap it a second time, so the call returns early.
        if (this.target == target)
            return;
        // unbind only removes the badge from its old container; that container and the old target
        // stay as they are.
        unbind();
        // The target must already sit in a ViewGroup; if getParent returns null, indexOfChild
        // throws.
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
        // The target is removed first because a view can have only one parent, and it is added to
        // the container next.
        parent.removeView(target);

        FrameLayout container = new FrameLayout(getContext());
        // Reusing the saved index and layout params keeps the container at the target's old
        // position and size.
        parent.addView(container, index, layoutParams);
        container.addView(target, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Added after the target, so it draws on top of it.
        container.addView(this, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        this.target = target;
    }

    public void setBadgeNumber(int number) {
        if (number <= 0) {
            setVisibility(GONE);
            return;
        }
        // Values above 99 are capped: 150 shows "99+" and 5 shows "5".
        setText(number > 99 ? "99+" : String.valueOf(number));
        setVisibility(VISIBLE);
    }

    /**
     * 页面销毁时：从目标上拿下来
     */
    public void onDestroy() {
        unbind();
    }

    private void unbind() {
        if (getParent() instanceof ViewGroup)
            ((ViewGroup) getParent()).removeView(this);
        target = null;
    }
}
