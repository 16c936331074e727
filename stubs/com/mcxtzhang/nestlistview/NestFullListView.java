// Stand-in for the NestFullListView library (com.mcxtzhang.nestlistview), which no registry
// serves: a LinearLayout that shows every datum of its adapter as an inflated item, for lists
// nested inside a scrolling page.
package com.mcxtzhang.nestlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical unless the layout sets android:orientation. updateUI binds every datum again,
 * reusing the items already inflated and dropping those past the end of the data.
 */
public class NestFullListView extends LinearLayout {

    private final LayoutInflater inflater;
    private final List<NestFullViewHolder> holders = new ArrayList<>();
    private NestFullListViewAdapter adapter;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(NestFullListView nestFullListView, View view, int position);
    }

    public NestFullListView(Context context) {
        this(context, null);
    }

    public NestFullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
        if (attrs == null
                || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "orientation") == null) {
            setOrientation(VERTICAL);
        }
    }

    public void setAdapter(NestFullListViewAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        holders.clear();
        updateUI();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @SuppressWarnings("unchecked")
    public void updateUI() {
        if (adapter == null) return;
        List datas = adapter.getDatas();
        int count = datas == null ? 0 : datas.size();
        for (int i = 0; i < count; i++) {
            NestFullViewHolder holder;
            if (i < holders.size()) {
                holder = holders.get(i);
            } else {
                View itemView = inflater.inflate(adapter.getItemLayoutId(), this, false);
                holder = new NestFullViewHolder(itemView);
                holders.add(holder);
                final int position = i;
                itemView.setOnClickListener(v -> {
                    if (onItemClickListener != null) onItemClickListener.onItemClick(this, v, position);
                });
                addView(itemView);
            }
            adapter.onBind(i, datas.get(i), holder);
        }
        while (holders.size() > count) {
            NestFullViewHolder holder = holders.remove(holders.size() - 1);
            removeView(holder.getConvertView());
        }
    }
}
