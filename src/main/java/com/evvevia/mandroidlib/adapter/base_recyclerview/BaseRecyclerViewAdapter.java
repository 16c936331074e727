/*
 * Single-layout list adapter built on MRecyclerViewAdapter: each item view is inflated from
 * getLayoutId into a BaseViewHolder, and binding passes that holder plus the item at the position
 * to the subclass's convert.
 */
package com.evvevia.mandroidlib.adapter.base_recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvevia.mandroidlib.adapter.MRecyclerViewAdapter;

import java.util.List;

/**
 * 单一布局的列表适配器：子类只需在 convert 里把数据填进 BaseViewHolder
 */
public abstract class BaseRecyclerViewAdapter<T> extends MRecyclerViewAdapter<T> {

    private int layoutId;

    public BaseRecyclerViewAdapter(Context context, int layoutId) {
        this(context, null, layoutId);
    }

    /**
     * @param list 直接作为适配器的数据列表（不复制）
     */
    public BaseRecyclerViewAdapter(Context context, List<T> list, int layoutId) {
        super(context, list);
        this.layoutId = layoutId;
    }

    /**
     * 条目类型对应的布局
     */
    protected int getLayoutId(int viewType) {
        return layoutId;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the view the parent's layout
        // params but leaves attaching it to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on the holder coming from onCreateItemViewHolder above, which builds a
        // BaseViewHolder.
        convert((BaseViewHolder) holder, getItem(position));
    }

    protected abstract void convert(BaseViewHolder viewHolder, T model);
}
