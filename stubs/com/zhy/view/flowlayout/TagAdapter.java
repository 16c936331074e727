// Stand-in for the zhy FlowLayout library (com.zhy.view.flowlayout.TagAdapter), which no
// registry serves: the data behind a TagFlowLayout, one tag view per item.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Holds the items; getView makes the view of one tag. notifyDataChanged redraws the tags of the
 * TagFlowLayout this adapter is set on.
 */
public abstract class TagAdapter<T> {

    private final List<T> datas;
    private TagFlowLayout flowLayout;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    void setFlowLayout(TagFlowLayout flowLayout) {
        this.flowLayout = flowLayout;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public void notifyDataChanged() {
        if (flowLayout != null) flowLayout.changeAdapter();
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
