/*
 * Shows two unrelated item types in one grid by checking each model's runtime type and copying
 * image, name and paid price from whichever matches.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.GoodsDetailModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.utils.PriceUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;

/**
 * 大家都在看（两列商品格子）：数据是 GoodsDetailModel（支付结果页）或
 * GoodsDetailModel.HistoryListBean（商品详情页）
 */
public class EveryoneLookAdapter<T> extends BaseRecyclerViewAdapter<T> {

    public EveryoneLookAdapter(Context context) {
        super(context, R.layout.item_everyone_look);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, T model) {
        // These stay null when the model is neither type, and the nulls are then passed unchanged
        // to the image loader and the text setters.
        String img = null;
        String name = null;
        String price = null;
        // The two branches read the same three getters from each class separately.
        if (model instanceof GoodsDetailModel) {
            GoodsDetailModel goods = (GoodsDetailModel) model;
            img = goods.getImg();
            name = goods.getName();
            price = goods.getPaid_price();
        } else if (model instanceof GoodsDetailModel.HistoryListBean) {
            GoodsDetailModel.HistoryListBean goods = (GoodsDetailModel.HistoryListBean) model;
            img = goods.getImg();
            name = goods.getName();
            price = goods.getPaid_price();
        }
        ImageView ivIcon = viewHolder.getView(R.id.ivIcon);
        GImageLoaderUtil.displayImage(ivIcon, img);
        viewHolder.setText(R.id.tvTitle, name);
        viewHolder.setText(R.id.tvPrice, PriceUtil.getUnit(price));
    }
}
