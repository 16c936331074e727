/*
 * Reuses MHeaderView with a search layout whose title is an EditText. The constructor hooks the
 * title's editor action so that the keyboard's search key calls the listener stored by
 * setOnClickSearchListener.
 */
package com.evvevia.mandroidlib.widget.headerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.evvevia.bneco.R;

/**
 * 搜索头部（布局 m_header_search_view）：标题位置是输入框，键盘搜索键回调 setOnClickSearchListener。
 */
public class MHeaderSearchView extends MHeaderView implements HeaderViewSearchAble {

    private OnClickListener onClickSearchListener;

    public MHeaderSearchView(Context context) {
        this(context, null);
    }

    public MHeaderSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The super constructor has already inflated the layout, so the title view exists here.
        // The cast in getTitleView needs mHeaderTitle in m_header_search_view to be an EditText.
        getTitleView().setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (onClickSearchListener != null)
                    onClickSearchListener.onClick(v);
                // The search action is consumed even when no listener is set. Any other action
                // returns false and keeps its default handling.
                return true;
            }
            return false;
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.m_header_search_view;
    }

    @Override
    public EditText getTitleView() {
        return (EditText) super.getTitleView();
    }

    @Override
    public void setOnClickSearchListener(OnClickListener onClickSearchListener) {
        this.onClickSearchListener = onClickSearchListener;
    }
}
