/*
 * Merchant rows for play and life services: avatar, nickname, category, address, distance, and a
 * rating line with "好评率 " followed by the rate as formatted by ProjectUtil.formatPercent. No state
 * is kept.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.TourListModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.utils.ProjectUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;

/**
 * 玩乐 / 生活服务的商家：头像、名称、分类、好评率、地址和距离
 */
public class TourAdapter extends BaseRecyclerViewAdapter<TourListModel.ListBeanX> {

    public TourAdapter(Context context) {
        super(context, R.layout.item_tour);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, TourListModel.ListBeanX model) {
        GImageLoaderUtil.displayImage(viewHolder.getView(R.id.ivIcon), model.getHead_pic());
        viewHolder.setText(R.id.tvTitle, model.getNick());
        viewHolder.setText(R.id.tvCategory, model.getCategory_name());
        viewHolder.setText(R.id.tvRate, "好评率 " + ProjectUtil.formatPercent(model.getEv_rate()));
        viewHolder.setText(R.id.tvAddress, model.getAddress());
        // The distance string is shown unchanged, so any unit must already be part of the model's
        // text.
        viewHolder.setText(R.id.tvDistance, model.getDistance());
    }
}
