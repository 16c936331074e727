/*
 * Renders each CategoryModel in the hot-category list as a tag showing only its name; the image
 * and other fields of the model are not used here.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.CategoryModel;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;

/**
 * 热门分类：分类名称的标签
 */
public class HotMenuAdapter extends BaseRecyclerViewAdapter<CategoryModel> {

    public HotMenuAdapter(Context context) {
        super(context, R.layout.item_hot_menu);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, CategoryModel model) {
        viewHolder.setText(R.id.tvName, model.getName());
    }
}
