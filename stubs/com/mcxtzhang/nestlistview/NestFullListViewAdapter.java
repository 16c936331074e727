// Stand-in for the NestFullListView library (com.mcxtzhang.nestlistview), which no registry
// serves: the item layout and data of a NestFullListView.
package com.mcxtzhang.nestlistview;

import java.util.List;

/**
 * One item of layout itemLayoutId per datum; onBind fills the item at pos.
 */
public abstract class NestFullListViewAdapter<T> {

    private final int itemLayoutId;
    private final List<T> datas;

    public NestFullListViewAdapter(int itemLayoutId, List<T> datas) {
        this.itemLayoutId = itemLayoutId;
        this.datas = datas;
    }

    public int getItemLayoutId() {
        return itemLayoutId;
    }

    public List<T> getDatas() {
        return datas;
    }

    public abstract void onBind(int pos, T t, NestFullViewHolder holder);
}
