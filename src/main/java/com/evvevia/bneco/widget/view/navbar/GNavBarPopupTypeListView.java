/*
 * A two-pane popup of filter conditions: the left list shows groups and the right list shows the
 * conditions of the highlighted group. Tapping a group only switches the right pane. Tapping a
 * condition highlights it and sends this view, its position within the current group and the
 * ListBean to the select listener. setData replaces the groups, clears the chosen condition and
 * opens the first group.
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
 * 两级的条件列表（区域、类型）：左边是组（ConditionListModel.ListBeanX），右边是选中组里的条件；
 * 选中右边一项时回调 ConditionListModel.ListBeanX.ListBean。底部的按钮（重置）由
 * setOnClickFunctionListener 处理。
 */
public class GNavBarPopupTypeListView extends LinearLayout implements INavBarView {

    private GroupAdapter groupAdapter;
    private ItemAdapter itemAdapter;
    private TextView tvFunction;
    private NavBarPopupSelectListener onNavBarPopupSelectListener;

    public GNavBarPopupTypeListView(Context context) {
        this(context, null);
    }

    public GNavBarPopupTypeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_nav_bar_popup_type_list, this, true);
        RecyclerView groupView = findViewById(R.id.navBarGroupView);
        RecyclerView listView = findViewById(R.id.navBarListView);
        tvFunction = findViewById(R.id.tvNavBarFunction);

        groupView.setLayoutManager(new LinearLayoutManager(context));
        groupAdapter = new GroupAdapter(context);
        groupView.setAdapter(groupAdapter);
        listView.setLayoutManager(new LinearLayoutManager(context));
        itemAdapter = new ItemAdapter(context);
        listView.setAdapter(itemAdapter);

        // Group taps never call the select listener, so switching groups alone changes no filter.
        groupAdapter.setOnItemClickListener((view, data, position) -> showGroup(position));
        itemAdapter.setOnItemClickListener((view, data, position) -> {
            // The chosen condition is kept by reference across group switches, so only one
            // condition across all groups is highlighted, and it shows again when its group is
            // reopened.
            itemAdapter.selectItem = data;
            itemAdapter.notifyDataSetChanged();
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
        // Cleared first so nothing from the old data stays highlighted.
        itemAdapter.selectItem = null;
        groupAdapter.addItem(list, true);
        // Always opens group 0; with an empty list, showGroup passes null to the right pane.
        showGroup(0);
    }

    /**
     * 底部按钮（重置）的点击
     */
    public void setOnClickFunctionListener(View.OnClickListener onClickListener) {
        tvFunction.setOnClickListener(onClickListener);
    }

    /**
     * 右边显示第 position 组的条件
     */
    private void showGroup(int position) {
        // The group is highlighted before its items are loaded; for example, showGroup(2)
        // highlights the third group and lists that group's conditions.
        groupAdapter.selectPosition = position;
        groupAdapter.notifyDataSetChanged();
        List<ConditionListModel.ListBeanX.ListBean> items = null;
        // The bound check skips a position past the end, such as 0 on an empty group list, instead
        // of reading a missing group.
        if (position < groupAdapter.getCount())
            items = groupAdapter.getItem(position).getList();
        itemAdapter.addItem(items, true);
    }

    private static class GroupAdapter extends BaseRecyclerViewAdapter<ConditionListModel.ListBeanX> {

        /**
         * Starts at 0 so the first group is highlighted before any tap.
         */
        private int selectPosition;

        GroupAdapter(Context context) {
            super(context, R.layout.item_nav_bar_popup);
        }

        @Override
        protected void convert(BaseViewHolder viewHolder, ConditionListModel.ListBeanX model) {
            viewHolder.setText(R.id.tvNavBarItem, model.getName());
            viewHolder.setSelected(R.id.tvNavBarItem, list.indexOf(model) == selectPosition);
        }
    }

    private static class ItemAdapter extends BaseRecyclerViewAdapter<ConditionListModel.ListBeanX.ListBean> {

        private ConditionListModel.ListBeanX.ListBean selectItem;

        ItemAdapter(Context context) {
            super(context, R.layout.item_nav_bar_popup);
        }

        @Override
        protected void convert(BaseViewHolder viewHolder, ConditionListModel.ListBeanX.ListBean model) {
            viewHolder.setText(R.id.tvNavBarItem, model.getName());
            // This is a reference comparison, not equals, so an equal condition in another group
            // is not highlighted.
            viewHolder.setSelected(R.id.tvNavBarItem, model == selectItem);
        }
    }
}
