/*
 * Loads each URL string of the list into the ImageView of an item_image_view row through
 * GImageLoaderUtil; nothing else is shown.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;

/**
 * 一排小图，数据是图片地址
 */
public class ImageViewAdapter extends BaseRecyclerViewAdapter<String> {

    public ImageViewAdapter(Context context) {
        super(context, R.layout.item_image_view);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, String url) {
        ImageView ivImage = viewHolder.getView(R.id.ivImage);
        // The string is handed to the loader unchanged.
        GImageLoaderUtil.displayImage(ivImage, url);
    }
}
