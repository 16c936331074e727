/*
 * Shows the title of each ItemModel option for choosing a charity project status; this adapter
 * keeps no selection and handles no clicks.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;

import com.evvevia.bneco.R;
import com.evvevia.bneco.model.ItemModel;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;

/**
 * 公益类型（项目状态）的选项
 */
public class PublicBenefitStatusAdapter extends BaseRecyclerViewAdapter<ItemModel> {

    public PublicBenefitStatusAdapter(Context context) {
        super(context, R.layout.item_public_benefit_status);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, ItemModel model) {
        viewHolder.setText(R.id.tvTitle, model.getTitle());
    }
}
