/*
 * Notification rows put the bean's name into the title and its set_name into the content; no state
 * or click handling lives here.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.InterestedModel;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;

/**
 * 通知消息列表：每条显示标题（name）和内容（set_name）
 */
public class SystemMsgAdapter extends BaseRecyclerViewAdapter<InterestedModel.ListBean> {

    public SystemMsgAdapter(Context context) {
        super(context, R.layout.item_system_msg);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, InterestedModel.ListBean model) {
        viewHolder.setText(R.id.tvTitle, model.getName());
        viewHolder.setText(R.id.tvContent, model.getSet_name());
    }
}
