/*
 * A text view that acts as a dropdown: tapping it opens an AdvicePW below it at the same width,
 * and picking an item writes that item's title into the text. getSelectItem reports which item the
 * list marks as selected, with a 1-based id.
 */
package com.evvevia.bneco.widget.spinnerview;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

import com.evvevia.bneco.widget.mspinnerview.MSpinnerAble;
import com.evvevia.bneco.widget.pw.AdvicePW;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;

/**
 * 意见反馈的类型选择框：点击在下方弹出 AdvicePW，显示选中类型的名称（默认第一项）
 */
public class AdviceSpinnerView extends AppCompatTextView {

    private AdvicePW advicePW;

    public AdviceSpinnerView(Context context) {
        this(context, null);
    }

    public AdviceSpinnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        advicePW = new AdvicePW(context);
        // Only the text changes here; getSelectItem reads the selected flags from the popup's
        // items, not this text.
        advicePW.setOnItemClickListener((view, data, position) -> setText(((MSpinnerAble) data).getSpinnerTitle()));
        // This must run after advicePW exists, since getSelectItem reads its adapter; if no item
        // is flagged, the text is left unchanged.
        SelectItem selectItem = getSelectItem();
        if (selectItem != null) {
            setText(selectItem.getSpinnerTitle());
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The width is copied on each tap, so the popup matches the view's current size.
                advicePW.setWidth(getWidth());
                advicePW.showAsDropDown(AdviceSpinnerView.this);
            }
        });
    }

    /**
     * 选中的类型；id 是它在列表中的序号，从 "1" 开始
     */
    public SelectItem getSelectItem() {
        BaseRecyclerViewAdapter adapter = advicePW.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            MSpinnerAble item = (MSpinnerAble) adapter.getItem(i);
            if (item.isSelectM()) {
                // Returns the first flagged item; for example, if the third item is flagged the id
                // is "3". Every item must implement MSpinnerAble, or the cast fails.
                return new SelectItem(String.valueOf(i + 1), item.getSpinnerTitle());
            }
        }
        return null;
    }

    /**
     * 选中的反馈类型
     */
    public static class SelectItem {

        private String spinnerId;
        private String spinnerTitle;

        SelectItem(String spinnerId, String spinnerTitle) {
            this.spinnerId = spinnerId;
            this.spinnerTitle = spinnerTitle;
        }

        public String getSpinnerId() {
            return spinnerId;
        }

        public String getSpinnerTitle() {
            return spinnerTitle;
        }
    }
}
