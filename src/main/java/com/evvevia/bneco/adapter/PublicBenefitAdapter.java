/*
 * Grid cells for charity projects on the discover page. Each cell shows the image, name and status
 * name, plus the buyer count formatted by ProjectUtil.formatCount and followed by "人参与". No state
 * is kept.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.FindIndexModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.utils.ProjectUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;

/**
 * 发现页的公益项目（两列格子）：图片、名称、状态和参与人数
 */
public class PublicBenefitAdapter extends BaseRecyclerViewAdapter<FindIndexModel.NewHelpBean> {

    public PublicBenefitAdapter(Context context) {
        super(context, R.layout.item_public_benefit);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, FindIndexModel.NewHelpBean model) {
        GImageLoaderUtil.displayImage(viewHolder.getView(R.id.ivIcon), model.getImg());
        viewHolder.setText(R.id.tvTitle, model.getName());
        viewHolder.setText(R.id.tvStatus, model.getStatus_name());
        // The count is formatted before the suffix is added, so how large numbers look depends
        // entirely on formatCount.
        viewHolder.setText(R.id.tvJoinCount, ProjectUtil.formatCount(model.getPay_number()) + "人参与");
    }
}
