/*
 * Inflates a header layout into a vertical LinearLayout and looks up its title, menus and line
 * once in the constructor. Every interface call then works on those cached views. Subclasses swap
 * the layout through getLayoutId, which runs inside this constructor. The left menu and the first
 * right menu share one helper for text and icon.
 */
package com.evvevia.mandroidlib.widget.headerView;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvevia.bneco.R;

/**
 * 默认页面头部（布局 m_header_view）：左侧菜单、居中标题、右侧两个菜单（默认隐藏）、底部分隔线。
 */
public class MHeaderView extends LinearLayout implements HeaderViewAble {

    private TextView tvTitle;
    private TextView tvMenuLeft;
    private TextView tvMenuRightOne;
    private TextView tvMenuRightTwo;
    private View line;

    public MHeaderView(Context context) {
        this(context, null);
    }

    public MHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundResource(R.color.m_header_bg);
        // getLayoutId is called from this constructor before any subclass field is set, so an
        // override must not depend on subclass fields. Whatever layout it returns must contain all
        // five ids looked up below, or the matching field stays null.
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        tvTitle = findViewById(R.id.mHeaderTitle);
        tvMenuLeft = findViewById(R.id.mHeaderMenuLeft);
        tvMenuRightOne = findViewById(R.id.mHeaderMenuRightOne);
        tvMenuRightTwo = findViewById(R.id.mHeaderMenuRightTwo);
        line = findViewById(R.id.mHeaderLine);
    }

    protected int getLayoutId() {
        return R.layout.m_header_view;
    }

    @Override
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    @Override
    public TextView getTitleView() {
        return tvTitle;
    }

    @Override
    public void setMenuLeftView(int imageRes, String text) {
        setMenuView(tvMenuLeft, imageRes, text);
    }

    @Override
    public TextView getMenuLeftView() {
        return tvMenuLeft;
    }

    @Override
    public void isShowMenuLeftView(boolean isShow) {
        // GONE rather than INVISIBLE, so a hidden menu gives up its space in the row.
        tvMenuLeft.setVisibility(isShow ? VISIBLE : GONE);
    }

    @Override
    public void setMenuRightViewOne(int imageRes, String text) {
        setMenuView(tvMenuRightOne, imageRes, text);
    }

    @Override
    public TextView getMenuRightOneView() {
        return tvMenuRightOne;
    }

    @Override
    public TextView getMenuRightTwoView() {
        return tvMenuRightTwo;
    }

    @Override
    public void isShowMenuRightOneView(boolean isShow) {
        tvMenuRightOne.setVisibility(isShow ? VISIBLE : GONE);
    }

    @Override
    public void setOnClickLeftMenuListener(OnClickListener onClickListener) {
        tvMenuLeft.setOnClickListener(onClickListener);
    }

    @Override
    public void setOnClickRightMenuOneListener(OnClickListener onClickListener) {
        tvMenuRightOne.setOnClickListener(onClickListener);
    }

    @Override
    public void isShowLine(boolean isShow) {
        line.setVisibility(isShow ? VISIBLE : GONE);
    }

    @Override
    public void setBottomLineColor(@ColorInt int color) {
        // Changes only the line's background color. Whether the line shows is controlled
        // separately by isShowLine.
        line.setBackgroundColor(color);
    }

    /**
     * 图标放在文字左边；imageRes 不大于 0 时去掉图标
     */
    private void setMenuView(TextView menuView, int imageRes, String text) {
        menuView.setText(text);
        // Passing 0 for top, right and bottom also clears any drawable set earlier on those sides.
        // For example, setMenuLeftView(-1, text) leaves only the text.
        menuView.setCompoundDrawablesWithIntrinsicBounds(imageRes > 0 ? imageRes : 0, 0, 0, 0);
    }
}
