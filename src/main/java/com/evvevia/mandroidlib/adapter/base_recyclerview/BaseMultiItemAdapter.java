/*
 * Multi-layout list adapter: the view type at each position is the item's own getItemType value,
 * and the parent inflates whatever layout addItemType stored for that type.
 */
package com.evvevia.mandroidlib.adapter.base_recyclerview;

import android.content.Context;
import android.util.SparseIntArray;

/**
 * 多布局的列表适配器：条目类型取自 MultiItemEntity.getItemType，每种类型用 addItemType 注册布局
 */
public abstract class BaseMultiItemAdapter<T extends MultiItemEntity> extends BaseRecyclerViewAdapter<T> {

    private SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemAdapter(Context context) {
        super(context, 0);
    }

    protected void addItemType(int type, int layoutId) {
        layouts.put(type, layoutId);
    }

    @Override
    protected int getDataItemViewType(int position) {
        return getItem(position).getItemType();
    }

    @Override
    protected int getLayoutId(int viewType) {
        // SparseIntArray.get yields 0 for a type never registered, so every type the items can
        // report must be added with addItemType first.
        return layouts.get(viewType);
    }

    @Override
    protected abstract void convert(BaseViewHolder holder, T item);
}
