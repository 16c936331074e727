/*
 * Drop-down list popup: a focusable PopupWindow that an outside tap closes, wrapping a vertical
 * RecyclerView whose MSpinnerAdapter tracks one selected row. setData passes the rows to the
 * adapter and selects index 0. Tapping a row dismisses the popup, marks that row selected and then
 * forwards the click to the listener set with setOnItemClickListener. getSelectItem reads the
 * selection back from the adapter.
 */
package com.evvevia.bneco.widget.mspinnerview;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.MSpinnerAdapter;
import com.evvevia.mandroidlib.adapter.MRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;

import java.util.List;

/**
 * 列表样式弹窗
 */
public class MSpinnerPW extends PopupWindow {
    private Context context;
    private RecyclerView recyclerView;
    private MSpinnerAdapter adapter;
    private MRecyclerViewAdapter.OnItemClickListener onItemClickListener;

    public MSpinnerPW(Context context) {
        super(context);
        this.context = context;

        init();
    }

    private Context getMContext() {
        return context;
    }

    /**
     * The background drawable is set together with outside touch so that a tap outside the list
     * closes the popup, and focus lets the back key close it.
     */
    private void init() {
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());

        View view = LayoutInflater.from(context).inflate(R.layout.include_recycler_view, null, false);
        setContentView(view);
        initRecyclerView(view);
    }


    private void initRecyclerView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setBackgroundResource(R.drawable.shape_corner_0_bg_white_bor_cccccc);


        adapter = new MSpinnerAdapter(getMContext());

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getMContext());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setAdapter(adapter);
        // Index 0 is selected before any data is given, so the first row counts as selected by
        // default; setData repeats this after loading.
        select(0);
        adapter.setOnItemClickListener((view1, data, position) -> {
            // The popup is dismissed first, then the selection moves, then the outer listener
            // runs, so the listener sees the tapped row from getSelectItem.
            dismiss();
            select(position);
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(view1, data, position);
            }
        });
    }


    public void setOnItemClickListener(MRecyclerViewAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public BaseRecyclerViewAdapter getAdapter() {
        return adapter;
    }

    /**
     * A null list is ignored and keeps the current rows and selection; any other list resets the
     * selection to index 0.
     */
    public void setData(List<MSpinnerAble> list) {
        if(list==null)
            return;
        adapter.addItem(list,true);
        select(0);
    }

    /**
     * 选定item
     * @param position
     */
    public void select(int position){
        adapter.select(position);
    }

    /**
     * Marked Nullable because the adapter can report no selected item.
     */
    @Nullable
    public MSpinnerAble getSelectItem() {
       return adapter.getSelectItem();
    }
}
