/*
 * A single-level popup list of filter conditions for the nav bar. setData replaces the rows and
 * clears the highlight. Tapping a row stores its position in the adapter, redraws so only that row
 * is selected, and passes this view, the position and the row's ListBeanX to the select listener.
 * The bottom function text only forwards clicks to the listener set by setOnClickFunctionListener.
 */
package com.evvevia.bneco.widget.view.navbar;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.ConditionListModel;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.mrmo.mnavbarviewlib.impl.NavBarPopupSelectListener;

import java.util.List;

/**
 * 一级的条件列表（排序、筛选）；选中项回调 ConditionListModel.ListBeanX。底部的按钮（重置）由
 * setOnClickFunctionListener 处理。
 */
public class GNavBarPopupListView extends LinearLayout implements INavBarView {

    private ItemAdapter adapter;
    private TextView tvFunction;
    private NavBarPopupSelectListener onNavBarPopupSelectListener;

    public GNavBarPopupListView(Context context) {
        this(context, null);
    }

    public GNavBarPopupListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_nav_bar_popup_list, this, true);
        RecyclerView recyclerView = findViewById(R.id.navBarListView);
        tvFunction = findViewById(R.id.tvNavBarFunction);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ItemAdapter(context);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((view, data, position) -> {
            // The position is saved before the redraw, because convert compares each row against
            // it.
            adapter.selectPosition = position;
            adapter.notifyDataSetChanged();
            // The listener is optional; with none set, the row still highlights.
            if (onNavBarPopupSelectListener != null)
                onNavBarPopupSelectListener.onSelect(this, position, data);
        });
    }

    @Override
    public View getPopupView() {
        return this;
    }

    @Override
    public void setOnNavBarPopupSelectListener(NavBarPopupSelectListener listener) {
        this.onNavBarPopupSelectListener = listener;
    }

    @Override
    public void setData(List<ConditionListModel.ListBeanX> list) {
        // Reset before the new rows arrive, so no row of the new list is highlighted at an old
        // index.
        adapter.selectPosition = -1;
        adapter.addItem(list, true);
    }

    /**
     * 底部按钮（重置）的点击
     */
    public void setOnClickFunctionListener(View.OnClickListener onClickListener) {
        tvFunction.setOnClickListener(onClickListener);
    }

    private static class ItemAdapter extends BaseRecyclerViewAdapter<ConditionListModel.ListBeanX> {

        /**
         * -1 means no row is highlighted, since indexOf never returns -1 for an item that is in
         * the list.
         */
        private int selectPosition = -1;

        ItemAdapter(Context context) {
            super(context, R.layout.item_nav_bar_popup);
        }

        @Override
        protected void convert(BaseViewHolder viewHolder, ConditionListModel.ListBeanX model) {
            viewHolder.setText(R.id.tvNavBarItem, model.getName());
            // Matching goes through indexOf, so when two rows are equal, both are compared using
            // the first one's index.
            viewHolder.setSelected(R.id.tvNavBarItem, list.indexOf(model) == selectPosition);
        }
    }
}
