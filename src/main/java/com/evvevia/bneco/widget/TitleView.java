/*
 * A section header that inflates its own layout into itself and offers only a setter for the title
 * text.
 */
package com.evvevia.bneco.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvevia.bneco.R;

/**
 * 分区标题：左边一条主题色竖线和标题文字（布局 view_title）
 */
public class TitleView extends LinearLayout {

    private TextView tvTitle;

    public TitleView(Context context) {
        // Calls the two-argument constructor, so both ways of creating the view inflate the layout
        // the same way.
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_title, this, true);
        // setTitle depends on this lookup, so the inflated layout must contain tvTitleViewTitle.
        tvTitle = findViewById(R.id.tvTitleViewTitle);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }
}
