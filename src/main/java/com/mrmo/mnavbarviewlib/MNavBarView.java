/*
 * Builds three children in code, stacked vertically: a bar of equal-width items, a one-pixel line,
 * and a dimmed container holding every popup view, with at most one visible. Titles, icons and
 * popups are matched by position, so the item list and popup list should share one order.
 * showingPosition is the shared state: an item tap compares it with the item's position to choose
 * show or hide, and hide resets it.
 */
package com.mrmo.mnavbarviewlib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvevia.bneco.R;
import com.mrmo.mnavbarviewlib.impl.INavBarItemView;
import com.mrmo.mnavbarviewlib.impl.INavBarPopupView;
import com.mrmo.mnavbarviewlib.util.UnitConversionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选导航栏：一排标题（setNavBarItemView），点一项时在栏下面弹出这一项的内容（setNavBarPopupOperateView
 * 里同一位置的 view），再点或点弹出内容外的暗处收起。
 * 栏下面的区域在收起时不占位置、不拦截点击；布局里把它盖在列表上（高度 match_parent）弹出内容就盖住列表。
 */
public class MNavBarView extends LinearLayout {

    /**
     * Sizes are in dp and converted with the context's density. The colour is black at alpha 0x80,
     * the dim layer behind a popup.
     */
    private static final int BAR_HEIGHT_DP = 40;
    private static final int DIVIDER_HEIGHT_DP = 20;
    private static final int POPUP_BG_COLOR = 0x80000000;

    private LinearLayout barView;
    private View lineView;
    private FrameLayout popupContainer;

    /**
     * titleViews and iconViews hold one entry per item and are rebuilt together. Dividers are not
     * in them, so these indices differ from barView's child indices.
     */
    private List<TextView> titleViews = new ArrayList<>();
    private List<ImageView> iconViews = new ArrayList<>();
    private List<INavBarPopupView> popupViews = new ArrayList<>();
    /**
     * -1 means no popup is showing; otherwise it holds the position whose popup is visible.
     */
    private int showingPosition = -1;
    private OnClickNavItemListener onClickNavItemListener;

    public MNavBarView(Context context) {
        this(context, null);
    }

    public MNavBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        barView = new LinearLayout(context);
        barView.setOrientation(HORIZONTAL);
        barView.setGravity(Gravity.CENTER_VERTICAL);
        addView(barView, new LayoutParams(LayoutParams.MATCH_PARENT, UnitConversionUtil.dpToPx(context, BAR_HEIGHT_DP)));

        lineView = new View(context);
        addView(lineView, new LayoutParams(LayoutParams.MATCH_PARENT, 1));

        popupContainer = new FrameLayout(context);
        popupContainer.setBackgroundColor(POPUP_BG_COLOR);
        popupContainer.setVisibility(GONE);
        // 点弹出内容外的暗处收起
        popupContainer.setOnClickListener(v -> hide());
        // Zero height with weight 1 lets the container take whatever height remains below the bar
        // and line; while GONE it takes none.
        addView(popupContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    /**
     * @param data         各项（按位置）
     * @param isShowIcon   开始时是否显示各项标题旁的图标
     * @param dividerColor 各项之间分隔线的颜色
     */
    public void setNavBarItemView(List<INavBarItemView> data, boolean isShowIcon, int dividerColor) {
        // Calling again replaces the bar rather than adding to it. Popup views and showingPosition
        // are left untouched.
        barView.removeAllViews();
        titleViews.clear();
        iconViews.clear();
        for (int i = 0; i < data.size(); i++) {
            // Dividers go before every item except the first, so n items get n - 1 dividers.
            if (i > 0) {
                View divider = new View(getContext());
                divider.setBackgroundColor(dividerColor);
                barView.addView(divider, new LayoutParams(1, UnitConversionUtil.dpToPx(getContext(), DIVIDER_HEIGHT_DP)));
            }
            final int position = i;
            LinearLayout itemView = new LinearLayout(getContext());
            itemView.setOrientation(HORIZONTAL);
            itemView.setGravity(Gravity.CENTER);

            TextView tvTitle = new TextView(getContext());
            tvTitle.setText(data.get(i).getTitle());
            tvTitle.setTextSize(14);
            tvTitle.setTextColor(Color.parseColor("#333333"));
            tvTitle.setSingleLine(true);
            itemView.addView(tvTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

            ImageView ivIcon = new ImageView(getContext());
            ivIcon.setImageResource(R.mipmap.nav_bar_arrow);
            ivIcon.setVisibility(isShowIcon ? VISIBLE : GONE);
            LayoutParams iconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            iconParams.leftMargin = UnitConversionUtil.dpToPx(getContext(), 4);
            itemView.addView(ivIcon, iconParams);

            itemView.setOnClickListener(v -> {
                if (onClickNavItemListener != null)
                    onClickNavItemListener.onClick(v, position);
                // The listener runs before the toggle. Tapping the shown item again hides it;
                // tapping another item switches straight to its popup.
                if (showingPosition == position) {
                    hide();
                } else {
                    show(position);
                }
            });
            barView.addView(itemView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            titleViews.add(tvTitle);
            iconViews.add(ivIcon);
        }
    }

    /**
     * 各项的弹出内容，按位置与栏的各项对应
     */
    public void setNavBarPopupOperateView(List<INavBarPopupView> list) {
        popupContainer.removeAllViews();
        // The list is copied, so later changes to the caller's list do not change which popups
        // show.
        popupViews = new ArrayList<>(list);
        for (INavBarPopupView popupView : popupViews) {
            View view = popupView.getPopupView();
            // 弹出内容自己接住点击，不传给后面的暗处
            view.setClickable(true);
            view.setVisibility(GONE);
            popupContainer.addView(view, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    public void setNavBarViewLineColor(int color) {
        lineView.setBackgroundColor(color);
    }

    public void setNavBarViewBGColor(int color) {
        barView.setBackgroundColor(color);
    }

    public void setNavBarItemTitle(String title, int position) {
        // position indexes titleViews, so it must be below the item count of the last
        // setNavBarItemView call, or ArrayList.get throws.
        titleViews.get(position).setText(title);
    }

    public void isShowNavBarItemIcon(boolean isShow, int position) {
        iconViews.get(position).setVisibility(isShow ? VISIBLE : GONE);
    }

    public void setOnClickNavItemListener(OnClickNavItemListener onClickNavItemListener) {
        this.onClickNavItemListener = onClickNavItemListener;
    }

    /**
     * 弹出第 position 项的内容（没有内容的项不弹出）
     */
    private void show(int position) {
        // An item with no popup at its position does nothing, and showingPosition keeps its value,
        // so a popup already shown stays shown.
        if (position >= popupViews.size())
            return;
        for (int i = 0; i < popupViews.size(); i++) {
            popupViews.get(i).getPopupView().setVisibility(i == position ? VISIBLE : GONE);
        }
        // Cancelling a running fade and restoring alpha stops a quick re-open from being hidden or
        // left transparent by the fade's end action.
        popupContainer.animate().cancel();
        popupContainer.setAlpha(1f);
        popupContainer.setVisibility(VISIBLE);
        showingPosition = position;
    }

    /**
     * 收起弹出内容（带淡出）
     */
    public void hide() {
        hide(true);
    }

    /**
     * 收起弹出内容
     *
     * @param isAnim 是否淡出
     */
    public void hide(boolean isAnim) {
        // Cleared first, so the next tap on any item opens rather than closes, even while the fade
        // is still running.
        showingPosition = -1;
        popupContainer.animate().cancel();
        // Only a visible container fades; a hidden one is just reset. The end action hides it and
        // restores alpha 1, so the next show starts opaque.
        if (isAnim && popupContainer.getVisibility() == VISIBLE) {
            popupContainer.animate().alpha(0f).setDuration(150).withEndAction(() -> {
                popupContainer.setVisibility(GONE);
                popupContainer.setAlpha(1f);
            });
        } else {
            popupContainer.setVisibility(GONE);
            popupContainer.setAlpha(1f);
        }
    }

    public interface OnClickNavItemListener {
        /**
         * @param index 栏里的位置
         */
        void onClick(View view, int index);
    }
}
