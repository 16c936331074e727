/*
 * Binds each InterestedModel.ListBean to the item_interested layout, with the name as the title
 * and the set_name value in the value field; it is the same binding as the active-area list.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.InterestedModel;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;

/**
 * 兴趣爱好：兴趣名称和已填的内容
 */
public class HobbyAdapter extends BaseRecyclerViewAdapter<InterestedModel.ListBean> {

    public HobbyAdapter(Context context) {
        super(context, R.layout.item_interested);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, InterestedModel.ListBean model) {
        viewHolder.setText(R.id.tvTitle, model.getName());
        viewHolder.setText(R.id.tvValue, model.getSet_name());
    }
}
