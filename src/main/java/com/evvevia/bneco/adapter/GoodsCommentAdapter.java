/*
 * Lists the goods of one order for picking which to review, with price and quantity on one line
 * and a review-state label whose text and colour follow is_comment.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.OrderDetailModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.utils.PriceUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mutils.MResourseUtil;

/**
 * 选择评论商品：订单里的商品，右侧显示"已评价"或"去评价"
 */
public class GoodsCommentAdapter extends BaseRecyclerViewAdapter<OrderDetailModel.ListBean> {

    public GoodsCommentAdapter(Context context) {
        super(context, R.layout.item_order_goods_comment);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, OrderDetailModel.ListBean model) {
        GImageLoaderUtil.displayImage(getMContext(), viewHolder.getView(R.id.ivIcon), model.getImg());
        viewHolder.setText(R.id.tvTitle, model.getGoods_name());
        viewHolder.setText(R.id.tvOptions, model.getOptionname());
        // Example: paid price "12" and qty "2" give PriceUtil.getUnit("12") followed by two spaces
        // and "x2".
        viewHolder.setText(R.id.tvPrice, PriceUtil.getUnit(model.getPaid_price()) + "  x" + model.getQty());

        // Only "1" counts as reviewed; any other value, null included, shows 去评价 in the theme
        // colour.
        boolean isComment = "1".equals(model.getIs_comment());
        viewHolder.setText(R.id.tvComment, isComment ? "已评价" : "去评价");
        viewHolder.setTextColor(R.id.tvComment, MResourseUtil.getColor(getMContext(),
                isComment ? R.color.cl_999999 : R.color.theme));
    }
}
