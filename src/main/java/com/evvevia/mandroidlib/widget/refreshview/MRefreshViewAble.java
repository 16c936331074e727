package com.evvevia.mandroidlib.widget.refreshview;

/**
 * 刷新控件对外的操作
 */
public interface MRefreshViewAble {

    /**
     * 自动刷新：稍后（当前调用返回之后）回调刷新监听
     */
    void autoRefresh();

    /**
     * 结束刷新，收起头部
     */
    void refreshComplete();

    /**
     * 是否允许下拉刷新；autoRefresh 不受影响
     */
    void setEnableRefresh(boolean enable);
}
