/*
 * Drives a single-select category column where each CategoryModel carries its own select flag;
 * convert mirrors that flag onto the row, and select or setLastSelectItem rewrite the flags and
 * then refresh the whole list.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.CategoryModel;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;

/**
 * 店铺点餐左侧的分类，单选；选中项白底、主题色文字
 */
public class CategoryAdapter<T extends CategoryModel> extends BaseRecyclerViewAdapter<T> {

    public CategoryAdapter(Context context) {
        super(context, R.layout.item_category);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, T model) {
        viewHolder.setText(R.id.tvName, model.getName());
        // Setting the selected state on both the row root and the name view is what switches them
        // to the highlighted look.
        viewHolder.getConvertView().setSelected(model.isSelect());
        viewHolder.setSelected(R.id.tvName, model.isSelect());
    }

    /**
     * 只选中这一项
     */
    public void select(T model) {
        for (T item : getList()) {
            // Compares by reference, so only the exact instance passed in is marked; an equal but
            // different object leaves every item unselected.
            item.setSelect(item == model);
        }
        notifyDataSetChanged();
    }

    /**
     * 保持上次选中的一项；没有选中的时选中第一项
     */
    public void setLastSelectItem() {
        // If any item is already selected a redraw is enough; with an empty list nothing gets
        // selected.
        for (T item : getList()) {
            if (item.isSelect()) {
                notifyDataSetChanged();
                return;
            }
        }
        if (!isEmpty()) {
            // select clears the other flags and notifies by itself, so no separate refresh is
            // needed here.
            select(getItem(0));
        }
    }
}
