/*
 * Renders read-only orders as mixed rows; convert casts each item by the view type of its row, so
 * title and footer rows must hold an OrderDetailModel and goods rows an OrderDetailModel.ListBean.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.view.View;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.OrderDetailModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.utils.PriceUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseMultiItemAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mandroidlib.adapter.base_recyclerview.MultiItemEntity;
import com.evvevia.mutils.MResourseUtil;

/**
 * 订单助手：只看不操作的订单列表，行的拆法同 OrderItemAdapter（类型 0 标题：商家和状态，
 * 1 商品，2 底部：订单类型和实付款）
 */
public class OrderHelperAdapter extends BaseMultiItemAdapter {

    public static final int ITEM_TYPE_TITLE = 0;
    public static final int ITEM_TYPE_GOODS = 1;
    public static final int ITEM_TYPE_MENU = 2;

    /**
     * Each type constant is paired with its layout here, and convert switches on the same
     * constants.
     */
    public OrderHelperAdapter(Context context) {
        super(context);
        addItemType(ITEM_TYPE_TITLE, R.layout.item_order_title);
        addItemType(ITEM_TYPE_GOODS, R.layout.item_order_goods);
        addItemType(ITEM_TYPE_MENU, R.layout.item_order_menu);
    }

    @Override
    protected void convert(BaseViewHolder vh, MultiItemEntity item) {
        // The switch uses the holder's view type rather than the item's class, so an item of the
        // wrong class throws ClassCastException at the cast.
        switch (vh.getItemViewType()) {
            case ITEM_TYPE_TITLE:
                OrderDetailModel model = (OrderDetailModel) item;
                vh.setText(R.id.tvTitle, model.getSeller_name());
                // The status text comes from the order's result object and is drawn in cl_ff9f26
                // whatever the status.
                vh.setText(R.id.tvStatus, model.getResult().getUp());
                vh.setTextColor(R.id.tvStatus, MResourseUtil.getColor(getMContext(), R.color.cl_ff9f26));
                break;
            case ITEM_TYPE_GOODS:
                OrderDetailModel.ListBean goodsModel = (OrderDetailModel.ListBean) item;
                GImageLoaderUtil.displayImage(getMContext(), vh.getView(R.id.ivIcon), goodsModel.getImg());
                vh.setText(R.id.tvTitle, goodsModel.getGoods_name());
                vh.setText(R.id.tvLabelFree, "总价");
                vh.setText(R.id.tvFree, PriceUtil.getUnit(goodsModel.getPaid_price()));
                // Example: qty "2" shows "| 2份"; the option name goes into the tvTime view.
                vh.setText(R.id.tvCount, "| " + goodsModel.getQty() + "份");
                vh.setText(R.id.tvTime, goodsModel.getOptionname());
                break;
            case ITEM_TYPE_MENU:
                OrderDetailModel menuModel = (OrderDetailModel) item;
                // Joins the type name, two spaces, 实付款： and true_pay formatted by
                // PriceUtil.getUnit.
                vh.setText(R.id.tvTitle, menuModel.getType_name() + "  实付款：" + PriceUtil.getUnit(menuModel.getTrue_pay()));
                // The footer's more and menu views are hidden because this list offers no actions
                // on orders.
                vh.getView(R.id.tvMore).setVisibility(View.GONE);
                vh.getView(R.id.tvMenu).setVisibility(View.GONE);
                break;
        }
    }
}
