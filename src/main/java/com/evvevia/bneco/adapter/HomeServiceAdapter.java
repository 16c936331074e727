/*
 * Binds each CategoryModel in the horizontal home-service strip to an image loaded through
 * GImageLoaderUtil and the category name, using the same model type as the category menus.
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
 * 到家服务（横向）：图片和名称
 */
public class HomeServiceAdapter extends BaseRecyclerViewAdapter<CategoryModel> {

    public HomeServiceAdapter(Context context) {
        super(context, R.layout.item_home_service);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, CategoryModel model) {
        // No click handling is set in this class.
        GImageLoaderUtil.displayImage(viewHolder.getView(R.id.ivIcon), model.getImg());
        viewHolder.setText(R.id.tvName, model.getName());
    }
}
