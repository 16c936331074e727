/*
 * Lists score records, each row showing the title, "订单号：" plus the order number, the date and the
 * pv value. Items are held as Object and cast back in convert.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.PVRecordListModel;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;

/**
 * 才惟分值获取记录：事项、订单号、时间、分值。数据是 PVRecordListModel.ListBean，
 * 按 Object 存放（页面的条目点击以 Object 接收）
 */
public class PromoteRecordAdapter extends BaseRecyclerViewAdapter<Object> {

    public PromoteRecordAdapter(Context context) {
        super(context, R.layout.item_promote_record);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, Object data) {
        // Every item added must be a PVRecordListModel.ListBean; anything else throws
        // ClassCastException here at bind time.
        PVRecordListModel.ListBean model = (PVRecordListModel.ListBean) data;
        viewHolder.setText(R.id.tvTitle, model.getTitle());
        viewHolder.setText(R.id.tvOrderSn, "订单号：" + model.getOrder_sn());
        viewHolder.setText(R.id.tvTime, model.getDate());
        viewHolder.setText(R.id.tvValue, model.getPv());
    }
}
