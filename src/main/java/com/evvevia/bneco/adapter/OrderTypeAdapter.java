/*
 * Binds each ItemModel to an icon set straight from a resource id, with no image loading, and to
 * its title text.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;

import com.evvevia.bneco.R;
import com.evvevia.bneco.model.ItemModel;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;

/**
 * 订单分类：图标（ItemModel.getColorId 里放的图片资源）和名称
 */
public class OrderTypeAdapter extends BaseRecyclerViewAdapter<ItemModel> {

    public OrderTypeAdapter(Context context) {
        super(context, R.layout.item_order_type);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, ItemModel model) {
        viewHolder.setImageResource(R.id.ivIcon, model.getColorId());
        viewHolder.setText(R.id.tvTitle, model.getTitle());
    }
}
