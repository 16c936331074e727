/*
 * Single-choice list of delivery options for an order. convert marks the row whose bean is the
 * very object held in selectModel. select, selectDefault and cancelAll all go through select,
 * which stores the choice and redraws every row. The getSelect* readers report on that one stored
 * bean and return "" while nothing is chosen.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.MakeOrderModel;
import com.evvevia.bneco.utils.PriceUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;

/**
 * 配送方式（单选）；没有选中时各 getSelectXxx 返回空串
 */
public class PostAdapter extends BaseRecyclerViewAdapter<MakeOrderModel.SendListBean> {

    /**
     * Compared by reference in convert, so a bean with equal fields taken from a different list
     * instance does not show as selected.
     */
    private MakeOrderModel.SendListBean selectModel;

    public PostAdapter(Context context) {
        super(context, R.layout.item_order_post);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, MakeOrderModel.SendListBean model) {
        viewHolder.setText(R.id.tvTitle, model.getName());
        viewHolder.setText(R.id.tvPrice, PriceUtil.getUnit(model.getPrice()));
        viewHolder.setSelected(R.id.ivSelect, model == selectModel);
    }

    /**
     * Choosing the current item again keeps it selected, unlike PriceChoiceAdapter; passing null
     * clears the choice.
     */
    public void select(MakeOrderModel.SendListBean model) {
        selectModel = model;
        notifyDataSetChanged();
    }

    /**
     * 选中 id 相同的一项，没有则不选
     */
    public void selectDefault(String id) {
        MakeOrderModel.SendListBean found = null;
        for (MakeOrderModel.SendListBean model : getList()) {
            // Items with a null id are skipped. If nothing matches, found stays null and
            // select(null) clears any earlier choice: selectDefault("9") over ids "1" and "2"
            // leaves nothing selected.
            if (model.getId() != null && model.getId().equals(id)) {
                found = model;
                break;
            }
        }
        select(found);
    }

    public void cancelAll() {
        select(null);
    }

    public String getSelectId() {
        return selectModel == null ? "" : selectModel.getId();
    }

    public String getSelectName() {
        return selectModel == null ? "" : selectModel.getName();
    }

    public String getSelectPrice() {
        return selectModel == null ? "" : selectModel.getPrice();
    }

    /**
     * 如 "同城急送 ￥8.00"
     */
    public String getSelectNamePrice() {
        return selectModel == null ? "" : selectModel.getName() + " " + PriceUtil.getUnit(selectModel.getPrice());
    }
}
