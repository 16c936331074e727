/*
 * Restaurant booking rows built from SellerInfoModel: avatar, nickname, category, address, and a
 * rating line. MTextViewUtil.setTextColorPart builds that line from the "好评率 " label, an empty
 * part and the rate plus "%", using colour cl_ffa600. No state is kept.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.widget.TextView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.SellerInfoModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mutils.MResourseUtil;
import com.evvevia.mutils.MTextViewUtil;

/**
 * 餐饮预定的商家：头像、店名、分类、好评率和地址
 */
public class ReservationDeskAdapter extends BaseRecyclerViewAdapter<SellerInfoModel> {

    public ReservationDeskAdapter(Context context) {
        super(context, R.layout.item_reservation_desk);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, SellerInfoModel model) {
        GImageLoaderUtil.displayImage(viewHolder.getView(R.id.ivIcon), model.getHead_pic());
        viewHolder.setText(R.id.tvName, model.getNick());
        viewHolder.setText(R.id.tvNote, model.getCategory_name());
        TextView tvFeedbackRate = viewHolder.getView(R.id.tvFeedbackRate);
        // For ev_rate "98" the parts passed are "好评率 ", "" and "98%".
        MTextViewUtil.setTextColorPart(tvFeedbackRate, "好评率 ", "", model.getEv_rate() + "%",
                MResourseUtil.getColor(getMContext(), R.color.cl_ffa600));
        viewHolder.setText(R.id.tvAddress, model.getAddress());
    }
}
