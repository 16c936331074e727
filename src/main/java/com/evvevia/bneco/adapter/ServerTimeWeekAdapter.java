/*
 * Horizontal day picker for service time: one chosen day is kept by reference and drawn through
 * the selected state of tvTitle. getSelect returns that day's title only while the bean is still
 * in the list. Replacing the days therefore drops the old choice from the result without clearing
 * the field.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.ServerTimeModel;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;

/**
 * 服务时间的日期（横向），单选
 */
public class ServerTimeWeekAdapter extends BaseRecyclerViewAdapter<ServerTimeModel.ModelBean> {

    private ServerTimeModel.ModelBean selectModel;

    public ServerTimeWeekAdapter(Context context) {
        super(context, R.layout.item_server_time_week);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, ServerTimeModel.ModelBean model) {
        viewHolder.setText(R.id.tvTitle, model.getTitle());
        viewHolder.setSelected(R.id.tvTitle, model == selectModel);
    }

    /**
     * Passing null clears the choice; selecting the same day again keeps it.
     */
    public void select(ServerTimeModel.ModelBean model) {
        selectModel = model;
        notifyDataSetChanged();
    }

    /**
     * 选中的日期，没有选时为 ""
     */
    public String getSelect() {
        if (selectModel == null || !getList().contains(selectModel)) {
            return "";
        }
        return selectModel.getTitle();
    }
}
