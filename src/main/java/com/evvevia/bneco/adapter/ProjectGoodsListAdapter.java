/*
 * Binds each topic goods item to its row: image, name, remark, a sale-type label set through
 * ProjectUtil, the paid price, and the seller price struck through as the original price. The
 * adapter keeps no state, so every row is rebuilt from its bean on each bind.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.ProjectListModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.utils.PriceUtil;
import com.evvevia.bneco.utils.ProjectUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mutils.MTextViewUtil;

/**
 * 专题的商品：图片、名称、活动标签、简介、价格和划线原价
 */
public class ProjectGoodsListAdapter extends BaseRecyclerViewAdapter<ProjectListModel.ListBean> {

    public ProjectGoodsListAdapter(Context context) {
        super(context, R.layout.item_project_goods_list);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, ProjectListModel.ListBean model) {
        GImageLoaderUtil.displayImage(viewHolder.getView(R.id.ivIcon), model.getImg());
        viewHolder.setText(R.id.tvTitle, model.getName());
        viewHolder.setText(R.id.tvContent, model.getRemark());
        ProjectUtil.setSaleType(viewHolder.getView(R.id.tvLabel), model.getSales_type());
        viewHolder.setText(R.id.tvPrice, PriceUtil.getUnit(model.getPaid_price()));
        // The original-price view is fetched as a TextView because the strike-through is applied
        // through MTextViewUtil on the view itself, not through the holder.
        TextView tvPriceOrigin = viewHolder.getView(R.id.tvPriceOrigin);
        tvPriceOrigin.setText(PriceUtil.getUnit(model.getSeller_price()));
        MTextViewUtil.setMiddleLine(tvPriceOrigin);
    }
}
