/*
 * RecyclerView that asks its listener for the next page once the last adapter item is laid out,
 * guarded by hasMore and isLoading flags that the page resets through the status methods after
 * each load. The footer view is created once here and handed to an MRecyclerViewAdapter whenever
 * the adapter or the auto-load switch changes.
 */
package com.evvevia.mandroidlib.widget.autoloadview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvevia.bneco.R;
import com.evvevia.mandroidlib.adapter.MRecyclerViewAdapter;

/**
 * 滑到底部自动加载更多的列表，默认竖直的 LinearLayoutManager。
 * <p>
 * 适配器是 MRecyclerViewAdapter 时在列表最后加一个加载更多视图。加载一页之后由页面（或翻页工具）
 * 调 showMoreViewStatusMore（还有更多，滑到底部再加载）、showMoreViewStatusFinish（没有更多）
 * 或 hideLoadingMoreView（隐藏加载更多视图）。
 */
public class MAutoLoadMoreRecyclerView extends RecyclerView {

    private OnMLoadingMoreListener onMLoadingMoreListener;
    private View loadMoreView;
    private TextView tvLoadMore;
    private boolean isAutoLoad = true;
    /**
     * False until showMoreViewStatusMore is called, so nothing loads before the first page reports
     * that more exists.
     */
    private boolean hasMore;
    /**
     * Set when a load is requested and cleared by each status method, so scrolling at the bottom
     * fires only one request per page.
     */
    private boolean isLoading;

    public MAutoLoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public MAutoLoadMoreRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MAutoLoadMoreRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A layout manager given through XML attributes is kept; only a missing one is replaced.
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(context));
        }
        loadMoreView = LayoutInflater.from(context).inflate(R.layout.m_list_load_more_view, null, false);
        // Inflated without a parent, so the view gets no layout params from inflation; these make
        // the footer span the list width.
        loadMoreView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tvLoadMore = loadMoreView.findViewById(R.id.tvListLoadMore);
        loadMoreView.setVisibility(View.GONE);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        attachLoadMoreView();
    }

    private void attachLoadMoreView() {
        if (getAdapter() instanceof MRecyclerViewAdapter) {
            ((MRecyclerViewAdapter) getAdapter()).setLoadMoreView(isAutoLoad ? loadMoreView : null);
        }
    }

    public void setOnMLoadingMoreListener(OnMLoadingMoreListener onMLoadingMoreListener) {
        this.onMLoadingMoreListener = onMLoadingMoreListener;
    }

    /**
     * 是否启用自动加载更多；不启用时没有加载更多视图，也不会回调加载更多
     */
    public void enableAutoLoadView(boolean enable) {
        isAutoLoad = enable;
        attachLoadMoreView();
    }

    /**
     * 还有更多：有加载更多的监听时显示“加载中”，滑到底部时加载下一页
     */
    public void showMoreViewStatusMore() {
        hasMore = true;
        isLoading = false;
        tvLoadMore.setText(R.string.m_list_load_more_loading);
        // 没有加载更多的监听时不会再加载，不显示“加载中”
        loadMoreView.setVisibility(onMLoadingMoreListener == null ? View.GONE : View.VISIBLE);
    }

    /**
     * 没有更多：显示“没有更多了”，不再加载
     */
    public void showMoreViewStatusFinish() {
        hasMore = false;
        isLoading = false;
        tvLoadMore.setText(R.string.m_list_load_more_finish);
        loadMoreView.setVisibility(View.VISIBLE);
    }

    public void hideLoadingMoreView() {
        isLoading = false;
        loadMoreView.setVisibility(View.GONE);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (!isAutoLoad || !hasMore || isLoading || onMLoadingMoreListener == null) {
            return;
        }
        Adapter adapter = getAdapter();
        if (adapter == null || getChildCount() == 0) {
            return;
        }
        // 最后一个条目已经摆出来，就是到底了
        View lastChild = getChildAt(getChildCount() - 1);
        // With 20 items the last position is 19; if the last child on screen sits at 18 the list
        // is not at the bottom yet, at 19 it is.
        if (getChildAdapterPosition(lastChild) < adapter.getItemCount() - 1) {
            return;
        }
        // Flag is raised before posting, so further scroll events arriving before the callback
        // runs return early.
        isLoading = true;
        // 不在滚动或布局过程中回调，回调里可以直接改适配器
        post(new Runnable() {
            @Override
            public void run() {
                // The listener is read again because it may have been cleared between posting and
                // running.
                if (onMLoadingMoreListener != null) {
                    onMLoadingMoreListener.onLoadingMore(MAutoLoadMoreRecyclerView.this);
                }
            }
        });
    }
}
