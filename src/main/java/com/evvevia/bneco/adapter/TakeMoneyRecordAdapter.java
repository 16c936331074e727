/*
 * Binds withdrawal records to rows that show the amount, an account line whose account text is in
 * a larger font, the check time, and a coloured status. Only status "-1" reveals a detail button,
 * which opens a MsgDialog with the rejection reason. The row padding is converted from dp once in
 * the constructor and chosen per row position.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.TakeMoneyModel;
import com.evvevia.bneco.widget.dialog.MsgDialog;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mandroidlib.common.lnterface.android.NoDoubleClickListener;
import com.evvevia.mutils.MResourseUtil;
import com.evvevia.mutils.MStringUtil;
import com.evvevia.mutils.MUnitConversionUtil;
import com.blankj.utilcode.util.SpannableStringUtils;

/**
 * 提现记录
 */
public class TakeMoneyRecordAdapter extends BaseRecyclerViewAdapter<TakeMoneyModel> {

    /**
     * These defaults are raw pixels and are replaced in the constructor by 15dp and 7.5dp
     * conversions.
     */
    private int paddingTop = 15;
    private int padding = 5;

    public TakeMoneyRecordAdapter(Context mContext) {
        super(mContext, R.layout.item_take_money);
        paddingTop = MUnitConversionUtil.dpToPx(getMContext(), 15);
        padding = MUnitConversionUtil.dpToPx(getMContext(), 7.5f);
    }

    @Override
    protected void convert(BaseViewHolder holder, TakeMoneyModel model) {
        // The first row gets 15dp on top; the other rows get 7.5dp. Adjacent rows are therefore
        // 7.5 + 7.5 = 15dp apart, matching the top edge.
        if (holder.getLayoutPosition() == 0) {
            holder.getConvertView().setPadding(paddingTop, paddingTop, paddingTop, padding);
        } else {
            holder.getConvertView().setPadding(paddingTop, padding, paddingTop, padding);
        }
        holder.setText(R.id.tvPrice, model.getAmount());
        // setFontSize(15, true) styles the account text appended just before it at 15dp; the label
        // keeps the default size.
        SpannableStringBuilder accountBuilder = new SpannableStringUtils.Builder()
                .append("支付宝账号:")
                .append(model.getAccount())
                .setFontSize(15, true)
                .create();
        holder.setText(R.id.tvAccount, accountBuilder);
        holder.setText(R.id.tvTime, model.getCheck_time());
        // "1" means success in the theme colour and "0" means pending. Any other value, null
        // included, shows as failed.
        if ("1".equals(model.getStatus())) {
            holder.setText(R.id.tvResult, "提现成功");
            holder.setTextColor(R.id.tvResult, MResourseUtil.getColor(getMContext(), R.color.theme));
        } else if ("0".equals(model.getStatus())) {
            holder.setText(R.id.tvResult, "待审核");
            holder.setTextColor(R.id.tvResult, MResourseUtil.getColor(getMContext(), R.color.cl_ff3333));
        } else {
            holder.setText(R.id.tvResult, "提现失败");
            holder.setTextColor(R.id.tvResult, MResourseUtil.getColor(getMContext(), R.color.cl_ff3333));
        }
        // Only "-1" gets the detail button; other failure values show the failed text without it.
        boolean isShow = "-1".equals(model.getStatus());
        TextView tvDetail = holder.getView(R.id.tvDetail);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvDetail.getLayoutParams();
        if (isShow) {
            tvDetail.setVisibility(View.VISIBLE);
            layoutParams.leftMargin = MUnitConversionUtil.dpToPx(getMContext(), 10);
            layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        } else {
            // Zero width and margin collapse the hidden view, since INVISIBLE alone would still
            // reserve its space.
            layoutParams.width = 0;
            layoutParams.leftMargin = 0;
            tvDetail.setVisibility(View.INVISIBLE);
        }
        holder.setOnClickListener(R.id.tvDetail, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //region==========================拒绝理由框==========================
                String reason = model.getReason();
                // An empty reason is replaced by a placeholder message, so the dialog never opens
                // blank.
                if (MStringUtil.isEmpty(model.getReason())) {
                    reason = "暂无描述！";
                }
                MsgDialog msgDialog = new MsgDialog(getMContext());
                msgDialog.setMsg(reason);
                // The confirm button only closes the dialog.
                msgDialog.setOnClickConfirmListener(v1 -> msgDialog.dismiss());
                msgDialog.show();
                //endregion
            }
        });
    }
}
