/*
 * Fills each growth-record row with three strings taken unchanged from GrowthRecordModel.ListBean:
 * the title, the date and the growth value.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.GrowthRecordModel;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;

/**
 * 成长记录：事项、时间、成长值
 */
public class GrowthRecordAdapter extends BaseRecyclerViewAdapter<GrowthRecordModel.ListBean> {

    public GrowthRecordAdapter(Context context) {
        super(context, R.layout.item_growth_record);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, GrowthRecordModel.ListBean model) {
        viewHolder.setText(R.id.tvTitle, model.getTitle());
        viewHolder.setText(R.id.tvTime, model.getDate());
        // Shown without formatting, and no sign is added here.
        viewHolder.setText(R.id.tvValue, model.getValue());
    }
}
