/*
 * Defines a page header with a title, a left menu, two right menus and a bottom line. Menu setters
 * take an icon resource and text, show methods take a boolean, and getters expose the underlying
 * views for anything the other methods do not cover.
 */
package com.evvevia.mandroidlib.widget.headerView;

import android.support.annotation.ColorInt;
import android.view.View;
import android.widget.TextView;

/**
 * 页面头部：左侧菜单、标题、右侧菜单和底部分隔线。
 */
public interface HeaderViewAble {

    void setTitle(String title);

    TextView getTitleView();

    /**
     * @param imageRes 图标，-1（或 0）表示不显示图标
     * @param text     文字
     */
    void setMenuLeftView(int imageRes, String text);

    TextView getMenuLeftView();

    void isShowMenuLeftView(boolean isShow);

    /**
     * @param imageRes 图标，-1（或 0）表示不显示图标
     * @param text     文字
     */
    void setMenuRightViewOne(int imageRes, String text);

    TextView getMenuRightOneView();

    TextView getMenuRightTwoView();

    void isShowMenuRightOneView(boolean isShow);

    void setOnClickLeftMenuListener(View.OnClickListener onClickListener);

    void setOnClickRightMenuOneListener(View.OnClickListener onClickListener);

    void isShowLine(boolean isShow);

    void setBottomLineColor(@ColorInt int color);
}
