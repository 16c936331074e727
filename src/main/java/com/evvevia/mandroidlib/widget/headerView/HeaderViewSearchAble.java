/*
 * Narrows the header contract so the title view is an EditText, and adds a listener for the
 * keyboard's search action.
 */
package com.evvevia.mandroidlib.widget.headerView;

import android.view.View;
import android.widget.EditText;

/**
 * 搜索头部：标题是输入框，键盘上的搜索键触发搜索监听。
 */
public interface HeaderViewSearchAble extends HeaderViewAble {

    @Override
    EditText getTitleView();

    void setOnClickSearchListener(View.OnClickListener onClickSearchListener);
}
