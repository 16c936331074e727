/*
 * XEditText subclass adding a length limit and a way to drop the right-hand compound drawable.
 */
package com.evvevia.mandroidlib.widget.editText;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.util.AttributeSet;

import com.xw.repo.xedittext.XEditText;

/**
 * 输入框：在 XEditText 上加最大长度和隐藏清除按钮。
 */
public class MEditText extends XEditText {

    public MEditText(Context context) {
        super(context);
    }

    public MEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 最多可输入的字数
     */
    public void setMaxLength(int maxLength) {
        // Replaces any filters already set with this single length filter.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    /**
     * 去掉右侧的清除按钮
     */
    public void hideCleanBtn() {
        Drawable[] drawables = getCompoundDrawables();
        // Compound drawables are ordered left, top, right, bottom; only the right one is dropped,
        // the others are set back as they were.
        setCompoundDrawables(drawables[0], drawables[1], null, drawables[3]);
    }
}
