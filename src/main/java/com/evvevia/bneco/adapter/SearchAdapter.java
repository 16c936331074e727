/*
 * Search history rows: each item, of any type, is shown through String.valueOf, so String items
 * appear as they are and a null item shows as "null".
 */
package com.evvevia.bneco.adapter;

import android.content.Context;

import com.evvevia.bneco.R;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;

/**
 * 搜索记录：每条一个关键字（数据为 String）
 */
public class SearchAdapter<T> extends BaseRecyclerViewAdapter<T> {

    public SearchAdapter(Context context) {
        super(context, R.layout.item_search);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, T model) {
        viewHolder.setText(R.id.tvName, String.valueOf(model));
    }
}
