/*
 * Shows welfare tasks from local ItemModel entries with an icon resource, a title, and a status
 * line that switches to a done label when the task status is "1".
 */
package com.evvevia.bneco.adapter;

import android.content.Context;

import com.evvevia.bneco.R;
import com.evvevia.bneco.model.ItemModel;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;

/**
 * 福利任务（横向）：图标、名称，status 为 "1" 时显示已完成，否则显示 subTitle
 */
public class WelfareJobAdapter extends BaseRecyclerViewAdapter<ItemModel> {

    public WelfareJobAdapter(Context context) {
        super(context, R.layout.item_welfare_job);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, ItemModel model) {
        // Only the exact string "1" means done. The status then reads "已完成" and the view is put in
        // the selected state, which the layout can style; otherwise the entry's subtitle is shown
        // unselected.
        boolean isDone = "1".equals(model.getStatus());
        viewHolder.setImageResource(R.id.ivIcon, model.getIconId());
        viewHolder.setText(R.id.tvTitle, model.getTitle());
        viewHolder.setText(R.id.tvStatus, isDone ? "已完成" : model.getSubTitle());
        viewHolder.setSelected(R.id.tvStatus, isDone);
    }
}
