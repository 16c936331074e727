/*
 * Shows each welfare entry as a row, with its name as the title and its chosen setting as the
 * content, passed through with no formatting or click handling.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.InterestedModel;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;

/**
 * 我的福利：一项的名称和设置的内容
 */
public class WelfareAdapter extends BaseRecyclerViewAdapter<InterestedModel.ListBean> {

    public WelfareAdapter(Context context) {
        super(context, R.layout.item_welfare);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, InterestedModel.ListBean model) {
        viewHolder.setText(R.id.tvTitle, model.getName());
        viewHolder.setText(R.id.tvContent, model.getSet_name());
    }
}
