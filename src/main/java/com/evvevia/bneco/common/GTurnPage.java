/*
 * Paging helper for a pull-to-refresh list. Before each request the caller gets the page number
 * from getNextPage. It passes the response model to setObject and calls loadListViewDataFinish
 * when the request ends. The fields requestPage and page carry state between these calls, so
 * setObject must receive the result of the page that getNextPage last returned. Items are read
 * through a getList() method on the model, found by reflection.
 */
package com.evvevia.bneco.common;

import com.evvevia.mandroidlib.adapter.MRecyclerViewAdapter;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;

import java.lang.reflect.Method;
import java.util.List;

/**
 * 列表翻页：下拉刷新取第一页，加载更多取下一页；结果模型的 getList() 是这一页的数据
 */
public class GTurnPage {

    private MRefreshViewUltraPtr refreshView;
    private MRecyclerViewAdapter adapter;
    private MAutoLoadMoreRecyclerView recyclerView;

    /**
     * page is the last page stored (0 before any); requestPage is the value getNextPage most
     * recently returned.
     */
    private int page = 0;
    private int requestPage = 1;
    /**
     * Starts as true, so a first request that never reaches setObject leaves load-more in the
     * finished state.
     */
    private boolean isLastPageEmpty = true;

    public GTurnPage(MRefreshViewUltraPtr refreshView, MRecyclerViewAdapter adapter, MAutoLoadMoreRecyclerView recyclerView) {
        this.refreshView = refreshView;
        this.adapter = adapter;
        this.recyclerView = recyclerView;
    }

    /**
     * 要请求的页：刷新时第一页，否则下一页
     */
    public int getNextPage() {
        // Example: with page 3 and no refresh running this returns 4; during a pull-to-refresh it
        // returns 1. Without a refresh view, every call pages forward.
        requestPage = refreshView == null || !refreshView.isRefreshStatus() ? page + 1 : 1;
        return requestPage;
    }

    /**
     * 请求成功：第一页替换列表，之后的页接在后面
     */
    public void setObject(Object model) {
        List list = getList(model);
        // Clearing only for page 1 makes a refresh replace the list while later pages append. An
        // empty page 1 still empties the list.
        if (requestPage == 1)
            adapter.clean();
        isLastPageEmpty = list == null || list.isEmpty();
        if (!isLastPageEmpty)
            adapter.addItem(list);
        // page advances even for an empty page, so the next call to getNextPage asks for the page
        // after it.
        page = requestPage;
    }

    /**
     * 请求结束（成功或失败）：更新加载更多、空视图和刷新状态
     */
    public void loadListViewDataFinish() {
        if (recyclerView != null) {
            if (isLastPageEmpty) {
                recyclerView.showMoreViewStatusFinish();
                recyclerView.hideLoadingMoreView();
            } else {
                recyclerView.showMoreViewStatusMore();
            }
        }
        if (refreshView != null) {
            // The check uses the adapter's whole content, so an empty later page keeps the
            // already-loaded items visible.
            if (adapter.isEmpty()) {
                refreshView.showEmptyView();
            } else {
                refreshView.hideEmptyView();
            }
            refreshView.refreshComplete();
        }
    }

    public <A extends MRecyclerViewAdapter> A getAdapter() {
        return (A) adapter;
    }

    private static List getList(Object model) {
        if (model == null)
            return null;
        try {
            // Any failure, such as no public getList method or a thrown invocation, yields null,
            // which setObject counts as an empty page.
            Method method = model.getClass().getMethod("getList");
            Object list = method.invoke(model);
            return list instanceof List ? (List) list : null;
        } catch (Exception e) {
            return null;
        }
    }
}
