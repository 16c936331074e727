/*
 * Shows each ItemModel of the map-app chooser as one row with only its title text; no click
 * handling is set in this class.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;

import com.evvevia.bneco.R;
import com.evvevia.bneco.model.ItemModel;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;

/**
 * 选择地图应用：每项一个名称
 */
public class MapAdapter extends BaseRecyclerViewAdapter<ItemModel> {

    public MapAdapter(Context context) {
        super(context, R.layout.item_map);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, ItemModel model) {
        viewHolder.setText(R.id.tvTitle, model.getTitle());
    }
}
