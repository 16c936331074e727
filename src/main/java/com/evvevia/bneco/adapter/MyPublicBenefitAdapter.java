/*
 * Binds each HelpDetailModel row into item_my_public_benefit: convert runs per bound row, sets the
 * title, and builds two styled strings, one for progress and one for the user's amount.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.HelpDetailModel;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mutils.MResourseUtil;
import com.blankj.utilcode.util.SpannableStringUtils;

/**
 * 我的公益
 */

public class MyPublicBenefitAdapter extends BaseRecyclerViewAdapter<HelpDetailModel> {
    public MyPublicBenefitAdapter(Context context) {
        super(context, R.layout.item_my_public_benefit);
    }

    @Override
    protected void convert(BaseViewHolder vh, HelpDetailModel item) {
        vh.setText(R.id.tvTitle, item.getName());

        // The builder's setForegroundColor styles the text appended just before it, so only the
        // rate with its percent sign takes the theme colour and the leading label does not; a rate
        // of 45 shows the label followed by a coloured "45%".
        SpannableStringBuilder builder = new SpannableStringUtils.Builder()
                .append("项目进度").append(item.getRate() + "%")
                .setForegroundColor(MResourseUtil.getColor(getMContext(), R.color.theme))
                .create();
        vh.setText(R.id.tvProgress, builder);

        // Same pattern: only the user amount is coloured, with cl_ff3333.
        SpannableStringBuilder builder1 = new SpannableStringUtils.Builder()
                .append("捐赠才惟分值").append(item.getUser_amount())
                .setForegroundColor(MResourseUtil.getColor(getMContext(), R.color.cl_ff3333))
                .create();
        vh.setText(R.id.tvScore, builder1);
    }
}
