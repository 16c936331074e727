/*
 * Goods rows on a shop detail page: image, name, remark, sold count, and prices laid out by
 * PriceUtil.setPrice. That call receives both price views together with the paid price, seller
 * price and sales type. No selection state is kept.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.widget.TextView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.SellerInfoModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.utils.PriceUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;

/**
 * 店铺详情的"产品内容"：店铺的商品，图片、名称、简介、价格（有促销时带划线原价）和已售数量
 */
public class ShopGoodsAdapter extends BaseRecyclerViewAdapter<SellerInfoModel.SendListBean> {

    private String sellerId;

    public ShopGoodsAdapter(Context context) {
        super(context, R.layout.item_shop_goods);
    }

    /**
     * 这些商品所属的店铺
     */
    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, SellerInfoModel.SendListBean model) {
        GImageLoaderUtil.displayImage(viewHolder.getView(R.id.ivIcon), model.getImg());
        viewHolder.setText(R.id.tvTitle, model.getName());
        viewHolder.setText(R.id.tvInfo, model.getRemark());
        TextView tvPrice = viewHolder.getView(R.id.tvPrice);
        TextView tvPriceOrigin = viewHolder.getView(R.id.tvPriceOrigin);
        // Both price views go in one call, so PriceUtil.setPrice fills the current and original
        // price together, with the sales type also passed in.
        PriceUtil.setPrice(tvPrice, tvPriceOrigin, model.getPaid_price(), model.getSeller_price(), model.getSeller_price(),
                model.getSales_type());
        // No unit suffix is added here, so pay_amount "12" shows as "已售12".
        viewHolder.setText(R.id.tvSaleCount, "已售" + model.getPay_amount());
    }
}
