/*
 * Binds one recommended seller per row from SellerInfoModel: avatar image through
 * GImageLoaderUtil, nickname, category name, signature and a rating line.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.SellerInfoModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.utils.ProjectUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;

/**
 * 推荐商家：头像、名称、分类、签名和好评率
 */
public class FindRecommendShopAdapter extends BaseRecyclerViewAdapter<SellerInfoModel> {

    public FindRecommendShopAdapter(Context context) {
        super(context, R.layout.item_find_recommend_shop);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, SellerInfoModel model) {
        GImageLoaderUtil.displayImage(viewHolder.getView(R.id.ivIcon), model.getHead_pic());
        // The title shows the seller's nick field.
        viewHolder.setText(R.id.tvTitle, model.getNick());
        viewHolder.setText(R.id.tvCategory, model.getCategory_name());
        viewHolder.setText(R.id.tvContent, model.getSign());
        // The rating is formatted by ProjectUtil.formatPercent and placed after the 好评率 label and
        // one space.
        viewHolder.setText(R.id.tvRate, "好评率 " + ProjectUtil.formatPercent(model.getEv_rate()));
    }
}
