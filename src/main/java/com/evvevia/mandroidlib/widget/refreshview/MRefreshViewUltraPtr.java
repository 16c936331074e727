/*
 * Wraps an ultra-ptr PtrClassicFrameLayout so that children declared in XML become its
 * pull-to-refresh content. The constructor adds the frame with an empty FrameLayout as its
 * content. onFinishInflate then moves the XML children into that FrameLayout, and the first of
 * them decides whether a pull may start. A pull or autoRefresh reaches onRefreshBegin, which sets
 * isRefreshStatus and calls the listener. refreshComplete clears the flag again.
 */
package com.evvevia.mandroidlib.widget.refreshview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 下拉刷新控件，内部是 ultra-ptr 的 PtrClassicFrameLayout（带经典头部）。
 * <p>
 * 布局里写在本控件下的子 view（通常是列表）成为刷新内容，空视图盖在内容之上，
 * 由 showEmptyView / hideEmptyView 控制。
 */
public class MRefreshViewUltraPtr extends FrameLayout implements MRefreshViewAble {

    private MPtrFrameLayout ptrFrameLayout;
    private FrameLayout contentLayout;
    private View scrollView;
    private View emptyView;
    private OnMRefreshViewListener onMRefreshViewListener;
    /**
     * Bound to the main looper, so the posted autoRefresh runs on the UI thread after the current
     * call returns.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * 当前这次加载是否是刷新（从第一页开始）：刷新开始时为 true，refreshComplete 后为 false
     */
    private boolean isRefreshStatus;

    public MRefreshViewUltraPtr(Context context) {
        this(context, null);
    }

    public MRefreshViewUltraPtr(Context context, AttributeSet attrs) {
        super(context, attrs);
        contentLayout = new FrameLayout(context);
        ptrFrameLayout = new MPtrFrameLayout(context);
        // 程序触发的刷新和收起都不做动画，状态立即切换
        ptrFrameLayout.setLoadingMinTime(0);
        ptrFrameLayout.setDurationToCloseHeader(0);
        ptrFrameLayout.setContent(contentLayout);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Until a scroll view is known, the whole content FrameLayout is checked. A pull
                // starts only when the checked view cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, scrollView != null ? scrollView : content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Runs for both a user pull and autoRefresh, so the flag is true whenever the
                // listener is called.
                isRefreshStatus = true;
                if (onMRefreshViewListener != null) {
                    onMRefreshViewListener.onRefresh(MRefreshViewUltraPtr.this);
                }
            }
        });
        // The frame becomes a child before the XML children are added, which is why
        // onFinishInflate skips it when collecting.
        addView(ptrFrameLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 布局里的子 view 移进刷新内容
        List<View> children = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != ptrFrameLayout) {
                children.add(child);
            }
        }
        for (int i = 0; i < children.size(); i++) {
            View child = children.get(i);
            removeView(child);
            // Index i keeps XML order inside the content FrameLayout, so later children are drawn
            // above earlier ones.
            contentLayout.addView(child, i);
        }
        // A view passed to setScrollView before inflation finishes is kept. With no XML children,
        // the content FrameLayout itself stays the checked view.
        if (scrollView == null && !children.isEmpty()) {
            scrollView = children.get(0);
        }
    }

    /**
     * ultra-ptr 的 PtrFrameLayout，可自行设置 PtrHandler
     */
    public View getRefreshViewInstance() {
        return ptrFrameLayout;
    }

    /**
     * 判断能否下拉时检查的滚动 view，默认是第一个子 view
     */
    public void setScrollView(View scrollView) {
        this.scrollView = scrollView;
    }

    public void setOnMRefreshListener(OnMRefreshViewListener onMRefreshViewListener) {
        this.onMRefreshViewListener = onMRefreshViewListener;
    }

    @Override
    public void autoRefresh() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Because this runs after posting, a listener set right after autoRefresh in the
                // same main-thread call still receives onRefresh.
                isRefreshStatus = true;
                ptrFrameLayout.autoRefresh(true, 0);
            }
        });
    }

    @Override
    public void refreshComplete() {
        // Cleared before the header is told to close, so a check of isRefreshStatus made after
        // this call sees false.
        isRefreshStatus = false;
        ptrFrameLayout.refreshComplete();
    }

    @Override
    public void setEnableRefresh(boolean enable) {
        ptrFrameLayout.setEnabled(enable);
    }

    public boolean isRefreshStatus() {
        return isRefreshStatus;
    }

    public void setIsRefreshStatus(boolean isRefreshStatus) {
        this.isRefreshStatus = isRefreshStatus;
    }

    //region==========================空视图==========================

    public void setEmptyView(View emptyView) {
        // Any previous empty view is removed first, so the content FrameLayout holds at most one.
        if (this.emptyView != null) {
            contentLayout.removeView(this.emptyView);
        }
        this.emptyView = emptyView;
        emptyView.setVisibility(View.GONE);
        // Added last and at full size, so when visible it covers the XML children. It stays hidden
        // until showEmptyView.
        contentLayout.addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void showEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    public void hideEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    //endregion

    private static class MPtrFrameLayout extends PtrClassicFrameLayout {

        MPtrFrameLayout(Context context) {
            super(context);
        }

        /**
         * 代码创建时没有 inflate，加入内容后按 inflate 完成处理，让 PtrFrameLayout 认出头部和内容
         */
        void setContent(View content) {
            addView(content, new PtrFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            onFinishInflate();
        }
    }
}
