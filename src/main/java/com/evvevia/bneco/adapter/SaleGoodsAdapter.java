/*
 * Sale goods rows: image, name, paid price, struck-through seller price, sold count, and a buy
 * button whose label depends on the salesType set for the whole list. setSalesType stores the type
 * and redraws all rows, so it can be called before or after the data arrives.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.SalesGoodsListModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.utils.PriceUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mutils.MTextViewUtil;

/**
 * 特卖商品：图片、名称、价格、划线原价、已售数量和按活动类型的按钮文字
 */
public class SaleGoodsAdapter extends BaseRecyclerViewAdapter<SalesGoodsListModel.ListBean> {

    /**
     * Defaults to 0, which gives the "去购买" label until setSalesType is called.
     */
    private int salesType;

    public SaleGoodsAdapter(Context context) {
        super(context, R.layout.item_sale_goods);
    }

    /**
     * @param salesType 1 限时惠，2 限量抢，3 满赠
     */
    public void setSalesType(int salesType) {
        this.salesType = salesType;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, SalesGoodsListModel.ListBean model) {
        GImageLoaderUtil.displayImage(viewHolder.getView(R.id.ivIcon), model.getImg());
        viewHolder.setText(R.id.tvTitle, model.getName());
        viewHolder.setText(R.id.tvPrice, PriceUtil.getUnit(model.getPaid_price()));
        TextView tvPriceOrigin = viewHolder.getView(R.id.tvPriceOrigin);
        tvPriceOrigin.setText(PriceUtil.getUnit(model.getSeller_price()));
        MTextViewUtil.setMiddleLine(tvPriceOrigin);
        // For pay_amount "12" this reads "已售12件".
        viewHolder.setText(R.id.tvSaleCount, "已售" + model.getPay_amount() + "件");
        // 2 gives "马上抢" and 3 gives "买就送"; any other value, including 1 and the default 0, gives
        // "去购买".
        viewHolder.setText(R.id.tvBuy, salesType == 2 ? "马上抢" : salesType == 3 ? "买就送" : "去购买");
    }
}
