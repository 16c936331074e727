/*
 * A TextView that overrides setText to put a fullwidth yuan sign at three-quarter size in front of
 * any non-empty text. Text set from code and text from the constructor's attributes both pass
 * through this override.
 */
package com.evvevia.bneco.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;

/**
 * 价格文本：setText 的金额前面加上小一号的 "¥"（已带 "¥" 或为空时原样显示）
 */
public class PriceView extends AppCompatTextView {

    /**
     * The fullwidth yuan sign, matched exactly by the startsWith check below.
     */
    private static final String UNIT = "\uffe5";

    public PriceView(Context context) {
        super(context);
    }

    public PriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The prefix check stops a second sign from being added when the text already starts with
        // one, for example when this view's own styled text is set again.
        if (!TextUtils.isEmpty(text) && !text.toString().startsWith(UNIT)) {
            SpannableString price = new SpannableString(UNIT + text);
            // The span covers only the sign, so "12.50" shows the sign at 0.75 size followed by
            // 12.50 at normal size.
            price.setSpan(new RelativeSizeSpan(0.75f), 0, UNIT.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text = price;
        }
        super.setText(text, type);
    }
}
