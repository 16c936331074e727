/*
 * Binds charity project models to list rows: first image, name, remark, status, a progress label
 * and bar, and the participant count. ProjectUtil.getImageList turns the img field into a list,
 * and only its first entry is shown. The rate string feeds both the "项目进度…%" label and the
 * progress bar.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.HelpDetailModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.utils.ProjectUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mutils.MNumberUtil;

import java.util.List;

/**
 * 公益列表：第一张图、名称、简介、状态、进度和参与人数
 */
public class PublicBenefitInfoAdapter extends BaseRecyclerViewAdapter<HelpDetailModel> {

    public PublicBenefitInfoAdapter(Context context) {
        super(context, R.layout.item_public_benefit_info);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, HelpDetailModel model) {
        ImageView ivImage = viewHolder.getView(R.id.ivImage);
        List<String> images = ProjectUtil.getImageList(model.getImg());
        // A null or empty list passes null to the loader instead of indexing, so a project with no
        // images binds without an exception.
        GImageLoaderUtil.displayImage(ivImage, images == null || images.isEmpty() ? null : images.get(0));
        viewHolder.setText(R.id.tvTitle, model.getName());
        viewHolder.setText(R.id.tvRemark, model.getRemark());
        viewHolder.setText(R.id.tvStatus, model.getStatus_name());
        viewHolder.setText(R.id.tvProgress, "项目进度" + model.getRate() + "%");
        viewHolder.setText(R.id.tvJoinCount, ProjectUtil.formatCount(model.getPay_number()) + "人参与");
        ProgressBar progressBar = viewHolder.getView(R.id.progressBar);
        // The rate string is converted to int for the bar: rate "45" gives the label 项目进度45% and a
        // bar progress of 45.
        progressBar.setProgress(MNumberUtil.convertToint(model.getRate()));
    }
}
