/*
 * Fills each PS-value row from a CheckPvValuesModel.ListBean: the product image through
 * GImageLoaderUtil, the name, the price formatted by PriceUtil.getUnit, and the pv value after its
 * label.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.CheckPvValuesModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.utils.PriceUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;

/**
 * 查看 PS 值：商品图片、名称、价格和分值
 */
public class CheckPsValuesAdapter extends BaseRecyclerViewAdapter<CheckPvValuesModel.ListBean> {

    public CheckPsValuesAdapter(Context context) {
        super(context, R.layout.item_check_ps_values);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, CheckPvValuesModel.ListBean model) {
        ImageView ivImage = viewHolder.getView(R.id.ivImage);
        GImageLoaderUtil.displayImage(ivImage, model.getImg());
        viewHolder.setText(R.id.tvName, model.getName());
        viewHolder.setText(R.id.tvPrice, PriceUtil.getUnit(model.getPrice()));
        // The pv value is joined as is, so a null pv shows as the text null.
        viewHolder.setText(R.id.tvPv, "PS值：" + model.getPv());
    }
}
