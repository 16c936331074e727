/*
 * Binds welfare-goods grid cells with image, name and required score. It shows the same fields as
 * WelfareMallAdapter but is typed to GoodsDetailModel, so convert needs no cast.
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
 * 福利商品（两列格子）：图片、名称、所需福利分
 */
public class WelfareGoodsAdapter extends BaseRecyclerViewAdapter<GoodsDetailModel> {

    public WelfareGoodsAdapter(Context context) {
        super(context, R.layout.item_welfare_goods);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, GoodsDetailModel model) {
        ImageView ivImage = viewHolder.getView(R.id.ivImage);
        GImageLoaderUtil.displayImage(ivImage, model.getImg());
        viewHolder.setText(R.id.tvName, model.getName());
        // The score is joined to the "福利分" label by plain string concatenation.
        viewHolder.setText(R.id.tvScore, model.getScore() + "福利分");
    }
}
