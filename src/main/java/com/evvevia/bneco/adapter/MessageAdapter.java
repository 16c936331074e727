/*
 * Binds each ItemModel's title, subtitle and icon resource into item_message rows.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;

import com.evvevia.bneco.R;
import com.evvevia.bneco.model.ItemModel;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;

import java.util.List;

public class MessageAdapter extends BaseRecyclerViewAdapter<ItemModel> {
    /**
     * The list is untyped, so any element that is not an ItemModel fails with ClassCastException
     * when its row is bound.
     */
    public MessageAdapter(Context context, List data) {
        super(context, data, R.layout.item_message);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, ItemModel model) {
        viewHolder.setText(R.id.tvTitle, model.getTitle());
        viewHolder.setText(R.id.tvSubTitle, model.getSubTitle());
        viewHolder.setImageResource(R.id.ivIcon, model.getIconId());
    }
}
