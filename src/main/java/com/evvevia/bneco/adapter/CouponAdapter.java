/*
 * Renders one coupon per row and colours it by status: only an unused coupon gets the theme colour
 * on its amount and status text, every other status is grey.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.CouponModel;
import com.evvevia.bneco.utils.PriceUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mutils.MResourseUtil;

/**
 * 优惠券列表：金额、名称、有效期和状态（"0" 未使用，"1" 已使用，其他已失效）
 */
public class CouponAdapter extends BaseRecyclerViewAdapter<CouponModel> {

    public CouponAdapter(Context context) {
        super(context, R.layout.item_coupon);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, CouponModel model) {
        viewHolder.setText(R.id.tvMoney, PriceUtil.getUnit(model.getAmount()));
        viewHolder.setText(R.id.tvTitle, model.getTitle());
        viewHolder.setText(R.id.tvDate, "有效期至：" + model.getOver_date());

        // Status codes are compared as strings with the literal first, so a null or unknown status
        // falls through to the expired text.
        boolean isUnused = "0".equals(model.getStatus());
        if (isUnused) {
            viewHolder.setText(R.id.tvStatus, "未使用");
        } else if ("1".equals(model.getStatus())) {
            viewHolder.setText(R.id.tvStatus, "已使用");
        } else {
            viewHolder.setText(R.id.tvStatus, "已失效");
        }
        // One colour is shared by amount and status so both change together; example: status "1"
        // shows 已使用 in cl_999999.
        int color = MResourseUtil.getColor(getMContext(), isUnused ? R.color.theme : R.color.cl_999999);
        viewHolder.setTextColor(R.id.tvMoney, color);
        viewHolder.setTextColor(R.id.tvStatus, color);
    }
}
