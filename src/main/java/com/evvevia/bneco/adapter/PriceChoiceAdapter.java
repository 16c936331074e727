/*
 * Single choice with a price that toggles off when the same item is chosen again. It is shared by
 * item types derived from SafeTypeBean and by any layout the caller passes in. State is one
 * selectModel reference, and convert draws it as the selected state of ivSelect. The readers
 * return "" when nothing is chosen, except getSelectPrice, which returns "0".
 */
package com.evvevia.bneco.adapter;

import android.content.Context;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.MakeOrderModel;
import com.evvevia.bneco.utils.PriceUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mutils.MStringUtil;

/**
 * 带价格的单选（再点一次取消）：保险、优惠方式
 */
public class PriceChoiceAdapter<T extends MakeOrderModel.SafeTypeBean> extends BaseRecyclerViewAdapter<T> {

    private T selectModel;

    /**
     * layoutId must contain tvTitle, tvPrice and ivSelect, since convert writes to those ids.
     */
    public PriceChoiceAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, T model) {
        viewHolder.setText(R.id.tvTitle, model.getName());
        viewHolder.setText(R.id.tvPrice, PriceUtil.getUnit(model.getPrice()));
        viewHolder.setSelected(R.id.ivSelect, model == selectModel);
    }

    public void select(T model) {
        // Toggle: select(a) then select(a) leaves nothing chosen, while select(a) then select(b)
        // picks b.
        selectModel = model == selectModel ? null : model;
        notifyDataSetChanged();
    }

    /**
     * 选中 id 相同的一项，id 为空时不变
     */
    public void selectDefault(String id) {
        if (MStringUtil.isEmpty(id)) {
            return;
        }
        // An id that matches no item also keeps the current choice, because the loop then never
        // assigns; the redraw below still runs.
        for (T model : getList()) {
            if (id.equals(model.getId())) {
                selectModel = model;
                break;
            }
        }
        notifyDataSetChanged();
    }

    public void cancelAll() {
        selectModel = null;
        notifyDataSetChanged();
    }

    /**
     * 如 "运费险 ¥2.00"、"满100减20 ¥20.00"，没选时为 ""
     */
    public String getSelectNamePrice() {
        return selectModel == null ? "" : selectModel.getName() + " " + PriceUtil.getUnit(selectModel.getPrice());
    }

    public String getSelectName() {
        return selectModel == null ? "" : selectModel.getName();
    }

    /**
     * 没选时为 "0"
     */
    public String getSelectPrice() {
        return selectModel == null ? "0" : selectModel.getPrice();
    }

    /**
     * 没选时为 ""
     */
    public String getSelectId() {
        return selectModel == null ? "" : selectModel.getId();
    }
}
