/*
 * Shows a list of spinner options in which at most one item is marked selected, drawing the
 * selected one with a right-hand arrow icon. select clears every flag and marks one position, and
 * getSelectItem finds the marked item.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.widget.mspinnerview.MSpinnerAble;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mutils.MTextViewUtil;

public class MSpinnerAdapter extends BaseRecyclerViewAdapter<MSpinnerAble> {
    public MSpinnerAdapter(Context context) {
        super(context, R.layout.m_item_spinner);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, MSpinnerAble model) {
        TextView tvTitle = viewHolder.getView(R.id.tvTitle);
        // The selected state and the arrow icon follow the same flag, so the highlight and the
        // icon always agree.
        tvTitle.setSelected(model.isSelectM());
        tvTitle.setText(model.getSpinnerTitle());
        if (model.isSelectM()) {
            MTextViewUtil.setImageRight(tvTitle, R.mipmap.advice_arrow);
        } else {
            MTextViewUtil.resetImage(tvTitle);
        }
    }

    /**
     * An out-of-range position or an empty list changes nothing and skips the redraw.
     */
    public void select(int position) {
        if (getCount() > 0 && position >= 0 && position < getCount()) {
            for (int i = 0; i < getCount(); i++) {
                getItem(i).setSelectM(false);
            }
            getItem(position).setSelectM(true);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the first marked item, or null when none is marked.
     */
    @Nullable
    public MSpinnerAble getSelectItem() {
        for (int i = 0; i < getCount(); i++) {
            MSpinnerAble item = getItem(i);
            if (item.isSelectM()) {
                return item;
            }
        }
        return null;
    }
}
