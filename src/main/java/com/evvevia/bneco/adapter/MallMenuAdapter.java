/*
 * Binds each CategoryModel of the grid menu to its name and to an icon loaded from the model's
 * image field through GImageLoaderUtil; no click handling is set in this class.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.CategoryModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;

/**
 * 分类菜单（网格）：图标和名称
 */
public class MallMenuAdapter extends BaseRecyclerViewAdapter<CategoryModel> {

    public MallMenuAdapter(Context context) {
        super(context, R.layout.item_mall_menu);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, CategoryModel model) {
        viewHolder.setText(R.id.tvName, model.getName());
        GImageLoaderUtil.displayImage(viewHolder.getView(R.id.ivIcon), model.getImg());
    }
}
