/*
 * One class serves both browsing-history lists; the layout id given to the constructor is kept and
 * compared in convert to choose whether the third field is an address or a formatted price.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.HistoryModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.utils.PriceUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;

/**
 * 最近浏览：商品行（item_history_goods：图、名称、价格、浏览日期）或商家行
 * （item_history_shop：图、名称、地址、浏览日期），由传入的布局决定
 */
public class HistoryItemAdapter extends BaseRecyclerViewAdapter<HistoryModel.HistoryItemModel> {

    /**
     * Any layout other than item_history_shop is treated as the goods row, so it needs a tvPrice
     * view.
     */
    private int layoutId;

    public HistoryItemAdapter(Context context, int layoutId) {
        super(context, layoutId);
        this.layoutId = layoutId;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, HistoryModel.HistoryItemModel model) {
        GImageLoaderUtil.displayImage(viewHolder.getView(R.id.ivIcon), model.getImg());
        viewHolder.setText(R.id.tvTitle, model.getName());
        viewHolder.setText(R.id.tvTime, model.getDate());
        if (layoutId == R.layout.item_history_shop) {
            viewHolder.setText(R.id.tvAddress, model.getAddress());
        } else {
            viewHolder.setText(R.id.tvPrice, PriceUtil.getUnit(model.getPrice()));
        }
    }
}
