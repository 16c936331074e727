/*
 * Inflates m_list_empty_view into a centered vertical LinearLayout and caches its image, title and
 * subtitle views. setEmptyMsg fills all three in one call, so a new message fully replaces the
 * previous one.
 */
package com.evvevia.mandroidlib.widget.refreshview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvevia.bneco.R;

/**
 * 列表为空时显示的视图：图片、标题和副标题
 */
public class MEmptyView extends LinearLayout {

    private ImageView ivEmpty;
    private TextView tvEmptyTitle;
    private TextView tvEmptySubTitle;

    public MEmptyView(Context context) {
        this(context, null);
    }

    public MEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        LayoutInflater.from(context).inflate(R.layout.m_list_empty_view, this, true);
        ivEmpty = findViewById(R.id.ivListEmpty);
        tvEmptyTitle = findViewById(R.id.tvListEmptyTitle);
        tvEmptySubTitle = findViewById(R.id.tvListEmptySubTitle);
    }

    /**
     * @param imageId  图片资源
     * @param title    标题
     * @param subTitle 副标题，空时不显示
     */
    public void setEmptyMsg(int imageId, String title, String subTitle) {
        ivEmpty.setImageResource(imageId);
        tvEmptyTitle.setText(title);
        tvEmptySubTitle.setText(subTitle);
        // The text is set before the visibility check, so an empty or null subtitle also clears
        // the old text. The row is then removed from the layout with GONE.
        tvEmptySubTitle.setVisibility(TextUtils.isEmpty(subTitle) ? View.GONE : View.VISIBLE);
    }
}
