/*
 * Binds welfare-mall rows with image, name and required score. Items are held as Object and cast
 * back to GoodsDetailModel on each bind.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.GoodsDetailModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;

/**
 * 福利商城（一行一件）：图片、名称、所需福利分。数据是 GoodsDetailModel，
 * 按 Object 存放（页面的条目点击以 Object 接收）
 */
public class WelfareMallAdapter extends BaseRecyclerViewAdapter<Object> {

    public WelfareMallAdapter(Context context) {
        super(context, R.layout.item_welfare_mall);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, Object data) {
        // Every item added to this adapter must be a GoodsDetailModel, or this cast throws
        // ClassCastException when the row is bound.
        GoodsDetailModel model = (GoodsDetailModel) data;
        ImageView ivImage = viewHolder.getView(R.id.ivImage);
        GImageLoaderUtil.displayImage(ivImage, model.getImg());
        viewHolder.setText(R.id.tvName, model.getName());
        viewHolder.setText(R.id.tvScore, model.getScore() + "福利分");
    }
}
