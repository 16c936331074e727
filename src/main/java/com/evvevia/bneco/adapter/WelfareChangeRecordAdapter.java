/*
 * Renders exchange-history rows from the record model: product image, name, the score spent with a
 * "福利分" suffix, the status text, and the exchange time after a fixed "兑换时间：" label.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.WelfareChangRecordModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;

/**
 * 兑换记录：商品、所用福利分、状态、兑换时间
 */
public class WelfareChangeRecordAdapter extends BaseRecyclerViewAdapter<WelfareChangRecordModel.ListBean> {

    public WelfareChangeRecordAdapter(Context context) {
        super(context, R.layout.item_welfare_change_record);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, WelfareChangRecordModel.ListBean model) {
        ImageView ivImage = viewHolder.getView(R.id.ivImage);
        GImageLoaderUtil.displayImage(ivImage, model.getImg());
        viewHolder.setText(R.id.tvName, model.getName());
        // Score, status and time are shown as the model holds them; only fixed labels are added,
        // so any number or date formatting has to come from the server data.
        viewHolder.setText(R.id.tvScore, model.getScore() + "福利分");
        viewHolder.setText(R.id.tvStatus, model.getStatus_name());
        viewHolder.setText(R.id.tvTime, "兑换时间：" + model.getCreate_date());
    }
}
