/*
 * Lists level-reward coupons and lets the user claim the ones not yet taken. convert fills each
 * row and wires its claim button to getCoupon, which calls the user API. On success the item is
 * marked claimed in memory and the list is redrawn, so the button switches to its claimed,
 * disabled state without a reload.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.view.View;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.LevelCouponModel;
import com.evvevia.bneco.net.model.StatusModel;
import com.evvevia.bneco.utils.PriceUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mandroidlib.common.lnterface.android.NoDoubleClickListener;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MToast;

/**
 * 会员部落的等级福利券：面额、名称、条件、等级、有效期，未领的可以领取
 */
public class VipTribeAdapter extends BaseRecyclerViewAdapter<LevelCouponModel.ListBean> {

    private UserAPI userAPI;

    public VipTribeAdapter(Context context, UserAPI userAPI) {
        super(context, R.layout.item_vip_tribe);
        this.userAPI = userAPI;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, final LevelCouponModel.ListBean model) {
        // Only the exact string "1" counts as claimed; null or any other value leaves the row
        // claimable.
        boolean isGet = "1".equals(model.getIs_get());
        viewHolder.setText(R.id.tvMoney, PriceUtil.getUnit(model.getMoney()));
        viewHolder.setText(R.id.tvName, model.getName());
        viewHolder.setText(R.id.tvCondition, model.getCondition());
        viewHolder.setText(R.id.tvLevel, model.getLevel_name() + "专享");
        viewHolder.setText(R.id.tvTime, "有效期至" + model.getEnd_time());
        viewHolder.setText(R.id.tvGet, isGet ? "已领取" : "领取");
        // A disabled view receives no clicks, so the listener set next never fires for an already
        // claimed coupon.
        viewHolder.getView(R.id.tvGet).setEnabled(!isGet);
        viewHolder.setOnClickListener(R.id.tvGet, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                getCoupon(model);
            }
        });
    }

    private void getCoupon(final LevelCouponModel.ListBean model) {
        // The claim is sent by coupon id, and nothing local changes unless the success callback
        // runs.
        userAPI.getLevelCoupon(model.getId(), new MHttpResponseImpl<StatusModel>() {
            @Override
            public void onSuccessResult(int statusCode, StatusModel statusModel) {
                MToast.show(getMContext(), "领取成功");
                // Updating the shared model in place, then notifyDataSetChanged, makes convert run
                // again and read "1", which sets the claimed label and disables the button.
                model.setIs_get("1");
                notifyDataSetChanged();
            }
        });
    }
}
