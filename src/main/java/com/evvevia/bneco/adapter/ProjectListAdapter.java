/*
 * One row layout serves both shops and goods in a topic. Type "1" fills it from the shop's avatar,
 * nickname and signature, and any other type, including null, fills it from the goods image, name,
 * remark and paid price. No state is kept between binds.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.ProjectListModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.utils.PriceUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;

/**
 * 专题里的一项：店铺（type "1"：头像、名称、签名）或商品（图片、名称、简介、价格）
 */
public class ProjectListAdapter extends BaseRecyclerViewAdapter<ProjectListModel.ListBean> {

    public ProjectListAdapter(Context context) {
        super(context, R.layout.item_project_list);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, ProjectListModel.ListBean model) {
        ImageView ivIcon = viewHolder.getView(R.id.ivIcon);
        // "1".equals tolerates a null type, which then counts as goods.
        boolean isShop = "1".equals(model.getType());
        if (isShop) {
            GImageLoaderUtil.displayImage(ivIcon, model.getHead_pic());
            viewHolder.setText(R.id.tvTitle, model.getNick());
            viewHolder.setText(R.id.tvContent, model.getSign());
        } else {
            GImageLoaderUtil.displayImage(ivIcon, model.getImg());
            viewHolder.setText(R.id.tvTitle, model.getName());
            viewHolder.setText(R.id.tvContent, model.getRemark());
            viewHolder.setText(R.id.tvPrice, PriceUtil.getUnit(model.getPaid_price()));
        }
        // Visibility is set on every bind, not only in the shop branch, so a recycled row that
        // last showed goods hides its price when reused for a shop, and shows it again in the
        // other direction.
        viewHolder.setVisible(R.id.tvPrice, !isShop);
    }
}
