/*
 * Fills each home-page goods row from GoodsDetailModel: image through GImageLoaderUtil, name,
 * remark, paid price through PriceUtil.getUnit, and a sold count.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.GoodsDetailModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.utils.PriceUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;

/**
 * 首页商品：图片、名称、简介、价格和已售数量
 */
public class HomeGoodsAdapter extends BaseRecyclerViewAdapter<GoodsDetailModel> {

    public HomeGoodsAdapter(Context context) {
        super(context, R.layout.item_home_goods);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, GoodsDetailModel model) {
        GImageLoaderUtil.displayImage(viewHolder.getView(R.id.ivIcon), model.getImg());
        viewHolder.setText(R.id.tvTitle, model.getName());
        viewHolder.setText(R.id.tvContent, model.getRemark());
        // Only paid_price is shown here, unlike the shop menu, which combines prices through
        // PriceUtil.getPrice.
        viewHolder.setText(R.id.tvPrice, PriceUtil.getUnit(model.getPaid_price()));
        // The sold count is read from pay_amount; for example "35" gives 已售35.
        viewHolder.setText(R.id.tvSaleCount, "已售" + model.getPay_amount());
    }
}
