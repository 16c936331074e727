/*
 * Time slots for one service day, with a single choice kept as a reference in selectModel and
 * drawn as the selected state of tvTitle. select does not toggle. getSelectId checks that the bean
 * is still in the current list, so once the list is replaced by another day's slots, an old choice
 * reads as empty.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.ServerTimeModel;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;

/**
 * 服务时间某日的时间段（三列），单选
 */
public class ServerTimeAdapter extends BaseRecyclerViewAdapter<ServerTimeModel.TimeModelBean> {

    private ServerTimeModel.TimeModelBean selectModel;

    public ServerTimeAdapter(Context context) {
        super(context, R.layout.item_server_time);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, ServerTimeModel.TimeModelBean model) {
        viewHolder.setText(R.id.tvTitle, model.getTitle());
        viewHolder.setSelected(R.id.tvTitle, model == selectModel);
    }

    /**
     * Passing null clears the choice; selecting the same slot again keeps it.
     */
    public void select(ServerTimeModel.TimeModelBean model) {
        selectModel = model;
        notifyDataSetChanged();
    }

    /**
     * 选中的时间段：[0] id，[1] 时间段；没有选时都是 ""
     */
    public String[] getSelectId() {
        if (selectModel == null || !getList().contains(selectModel)) {
            return new String[]{"", ""};
        }
        return new String[]{selectModel.getId(), selectModel.getTitle()};
    }
}
