/*
 * Renders tribe members, one MyTribeModel.ListBean per row, with avatar, nickname, join date and
 * level badge. The type field, set through setType, picks one of two layouts for the same row:
 * member counts with a qualification marker, or per-tier counts with amounts. convert reads type
 * on every bind, so setType must be called before data is shown, or rows already visible must be
 * rebound to change.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.common.LevelManager;
import com.evvevia.bneco.net.model.MyTribeModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.utils.PriceUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;

/**
 * 我的部落
 */

public class MyTribeAdapter extends BaseRecyclerViewAdapter<MyTribeModel.ListBean> {

    /**
     * Defaults to 0, the counts-with-marker mode; any non-zero value selects the amount mode.
     */
    private int type;

    public MyTribeAdapter(Context context) {
        super(context, R.layout.item_my_tribe);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder vh, MyTribeModel.ListBean item) {
        ImageView ivAvatar = vh.getView(R.id.ivAvatar);
        GImageLoaderUtil.displayImageForAvatar(ivAvatar, item.getHead_pic());

        vh.setText(R.id.tvName, item.getNick());
        vh.setText(R.id.tvTime, "加入时间：" + item.getDate());

        TextView tvOne = vh.getView(R.id.tvOne);
        TextView tvTwo = vh.getView(R.id.tvTwo);
        TextView tvStandards = vh.getView(R.id.tvStandards);
        TextView tvLevel = vh.getView(R.id.tvLevel);
        TextView tvMemberCount = vh.getView(R.id.tvMemberCount);

        // LevelManager receives both the numeric level and its display name to fill the badge
        // view.
        LevelManager.setLevel(tvLevel, item.getLevel(), item.getLevel_name());

        // Every view's visibility is set in both branches because recycled rows keep the state of
        // whatever row they showed before; INVISIBLE keeps the hidden views' space reserved.
        if (type == 0) {
            // Only the exact string "1" counts as qualified; null or any other value hides the
            // marker.
            boolean isSuccess = "1".equals(item.getIs_success());
            if (isSuccess) {
                tvStandards.setVisibility(View.VISIBLE);
            } else {
                tvStandards.setVisibility(View.INVISIBLE);
            }
            tvOne.setVisibility(View.INVISIBLE);
            tvTwo.setVisibility(View.INVISIBLE);
            tvMemberCount.setVisibility(View.VISIBLE);
            // With first count 3 and second count 5, both tiers appear on one line, separated by
            // three spaces.
            vh.setText(R.id.tvMemberCount, "一级：" + item.getFirst_count() + "个成员" + "   " + "二级：" + item.getSecond_count() + "个成员");
        } else {
            tvMemberCount.setVisibility(View.INVISIBLE);
            tvStandards.setVisibility(View.INVISIBLE);
            tvOne.setVisibility(View.VISIBLE);
            tvTwo.setVisibility(View.VISIBLE);

            // In this mode each tier gets its own view, and amounts are formatted by
            // PriceUtil.getUnit before display.
            vh.setText(R.id.tvOne, "一级：" + item.getFirst_count() + "个成员" + "   " + "业绩：" + PriceUtil.getUnit(item.getFirst_amount()));
            vh.setText(R.id.tvTwo, "二级：" + item.getSecond_count() + "个成员" + "   " + "业绩：" + PriceUtil.getUnit(item.getSecond_amount()));
        }
    }
}
