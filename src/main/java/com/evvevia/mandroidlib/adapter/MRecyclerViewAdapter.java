/*
 * Maps each adapter position onto one of four bands: headers, data, footers and an optional
 * load-more view. Every header and footer gets its own view type, so onCreateViewHolder can return
 * that exact view. Subclasses create and bind only data rows and see data positions; header,
 * footer and load-more holders are never bound. Every change to data, headers, footers or the
 * load-more view ends in notifyDataSetChanged.
 */
package com.evvevia.mandroidlib.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 适配器基类：持有数据列表，支持头部、尾部、加载更多视图和条目点击。
 * <p>
 * 头部在数据之前，尾部在数据之后，加载更多视图在最后；条目点击和 getItem 的位置都是数据位置。
 */
public abstract class MRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header and footer types add their index to these bases; for example, the second header is
     * 100001. Subclass data types must stay out of these ranges, because onCreateViewHolder checks
     * them before calling onCreateItemViewHolder.
     */
    private static final int TYPE_HEADER = 100000;
    private static final int TYPE_FOOTER = 200000;
    private static final int TYPE_LOAD_MORE = 300000;

    protected Context context;
    protected List<T> list;

    private List<View> headerViews = new ArrayList<>();
    private List<View> footerViews = new ArrayList<>();
    private View loadMoreView;
    private OnItemClickListener<T> onItemClickListener;

    public MRecyclerViewAdapter(Context context, List<T> list) {
        this.context = context;
        // A non-null list is kept as given, not copied, so changes the caller makes to it appear
        // here after a notify.
        this.list = list == null ? new ArrayList<T>() : list;
    }

    public Context getMContext() {
        return context;
    }

    public Context getContext() {
        return context;
    }

    //region==========================数据==========================

    public List<T> getList() {
        return list;
    }

    public T getItem(int position) {
        return list.get(position);
    }

    /**
     * 数据条数（不含头部、尾部）
     */
    public int getCount() {
        return list.size();
    }

    public boolean isEmpty() {
        return list.isEmpty();
    }

    public void addItem(T item) {
        list.add(item);
        notifyDataSetChanged();
    }

    public void addItem(List<T> items) {
        addItem(items, false);
    }

    /**
     * @param isClear 是否先清空原有数据
     */
    public void addItem(List<T> items, boolean isClear) {
        if (isClear) {
            list.clear();
        }
        // A null items list is ignored, so addItem(null, true) just empties the data.
        if (items != null) {
            list.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void removeItem(Object item) {
        // Removes the first element equal to item through List.remove(Object), even when T is
        // Integer, then redraws.
        list.remove(item);
        notifyDataSetChanged();
    }

    public void clean() {
        list.clear();
        notifyDataSetChanged();
    }

    //endregion

    //region==========================头部、尾部==========================

    public void addHeaderView(View view) {
        headerViews.add(view);
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        footerViews.add(view);
        notifyDataSetChanged();
    }

    /**
     * 设置加载更多视图，null 为去掉
     */
    public void setLoadMoreView(View view) {
        // Setting the same view again does nothing; passing null drops the last row.
        if (loadMoreView == view) {
            return;
        }
        loadMoreView = view;
        notifyDataSetChanged();
    }

    //endregion

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    //region==========================子类实现==========================

    protected abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    /**
     * @param position 数据位置
     */
    protected abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    /**
     * 数据条目的类型，默认 0
     *
     * @param position 数据位置
     */
    protected int getDataItemViewType(int position) {
        return 0;
    }

    //endregion

    @Override
    public int getItemCount() {
        // Example: 2 headers, 3 data items, 1 footer and a load-more view give 7 positions.
        return headerViews.size() + list.size() + footerViews.size() + (loadMoreView == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // In that example, positions 0 and 1 map to types 100000 and 100001, positions 2 to 4 to
        // data positions 0 to 2, position 5 to 200000, and position 6 to TYPE_LOAD_MORE.
        int headerCount = headerViews.size();
        if (position < headerCount) {
            return TYPE_HEADER + position;
        }
        position -= headerCount;
        if (position < list.size()) {
            return getDataItemViewType(position);
        }
        position -= list.size();
        if (position < footerViews.size()) {
            return TYPE_FOOTER + position;
        }
        return TYPE_LOAD_MORE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOAD_MORE) {
            return new ViewHolder(loadMoreView);
        }
        // Each header or footer type gets its view back by subtracting the base; the bound check
        // sends any other type on to the subclass.
        if (viewType >= TYPE_FOOTER && viewType - TYPE_FOOTER < footerViews.size()) {
            return new ViewHolder(footerViews.get(viewType - TYPE_FOOTER));
        }
        if (viewType >= TYPE_HEADER && viewType - TYPE_HEADER < headerViews.size()) {
            return new ViewHolder(headerViews.get(viewType - TYPE_HEADER));
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        int dataPosition = position - headerViews.size();
        // Header, footer and load-more rows are not bound; their views show exactly as they were
        // passed in.
        if (dataPosition < 0 || dataPosition >= list.size()) {
            return;
        }
        // 先设条目点击，子类在 convert 里可以再覆盖
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is recomputed at tap time so it stays correct after rows are added
                // or removed; taps that fall outside the data range are dropped.
                int p = holder.getAdapterPosition() - headerViews.size();
                if (onItemClickListener != null && p >= 0 && p < list.size()) {
                    onItemClickListener.onItemClick(v, list.get(p), p);
                }
            }
        });
        onBindItemViewHolder(holder, dataPosition);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // 网格布局时头部、尾部和加载更多占满一行
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            final GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int dataPosition = position - headerViews.size();
                    if (dataPosition < 0 || dataPosition >= list.size()) {
                        return gridLayoutManager.getSpanCount();
                    }
                    // Data rows keep whatever span size the previous lookup gives; by default that
                    // is 1 of 3 columns, while headers take all 3.
                    return spanSizeLookup.getSpanSize(position);
                }
            });
        }
    }

    /**
     * 头部、尾部和加载更多视图的 holder
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
            // A view with no layout params gets full width and wrap-content height; params that
            // are already set are kept.
            if (itemView.getLayoutParams() == null) {
                itemView.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    public interface OnItemClickListener<T> {
        /**
         * @param position 数据位置
         */
        void onItemClick(View view, T data, int position);
    }
}
