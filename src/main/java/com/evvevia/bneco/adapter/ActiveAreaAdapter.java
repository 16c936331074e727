/*
 * Binds each InterestedModel.ListBean of the active-area list to the item_interested layout,
 * showing the item's name as the title and its chosen value, read from getSet_name, beside it.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.InterestedModel;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;

/**
 * 活动区域列表：名称和已填的内容
 */
public class ActiveAreaAdapter extends BaseRecyclerViewAdapter<InterestedModel.ListBean> {

    public ActiveAreaAdapter(Context context) {
        super(context, R.layout.item_interested);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, InterestedModel.ListBean model) {
        viewHolder.setText(R.id.tvTitle, model.getName());
        viewHolder.setText(R.id.tvValue, model.getSet_name());
    }
}
