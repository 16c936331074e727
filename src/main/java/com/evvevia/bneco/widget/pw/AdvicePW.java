/*
 * Popup listing four fixed feedback categories, from which the user picks one. It builds the same
 * shell as the spinner popup: focusable, closed by an outside tap, and wrapping a vertical
 * RecyclerView with an MSpinnerAdapter. The rows are ItemModel objects created once in
 * initRecyclerView, with the first one selected. A tap closes the popup, moves the selection and
 * passes the view, data and position to the listener set via setOnItemClickListener.
 */
package com.evvevia.bneco.widget.pw;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.MSpinnerAdapter;
import com.evvevia.bneco.model.ItemModel;
import com.evvevia.mandroidlib.adapter.MRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;

public class AdvicePW extends PopupWindow {
    private Context context;
    private RecyclerView recyclerView;
    private MSpinnerAdapter adapter;
    private MRecyclerViewAdapter.OnItemClickListener onItemClickListener;

    public AdvicePW(Context context) {
        super(context);
        this.context = context;

        init();
    }

    private Context getMContext() {
        return context;
    }

    private void init() {
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        // The background drawable lets the outside-touch setting close the popup when the user
        // taps elsewhere.
        setBackgroundDrawable(new BitmapDrawable());

        View view = LayoutInflater.from(context).inflate(R.layout.include_recycler_view, null, false);
        setContentView(view);
        initRecyclerView(view);
    }


    private void initRecyclerView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setBackgroundResource(R.drawable.shape_corner_0_bg_white_bor_cccccc);


        adapter = new MSpinnerAdapter(getMContext());
        // The order of these titles fixes the positions the listener receives, from 0 for the
        // first to 3 for the last.
        String[] title = {"闪退", "点评和积分", "支付/退款", "商家信息和服务"};
        for (int i = 0; i < title.length; i++) {
            ItemModel item = new ItemModel();
            item.setTitle(title[i]);
            adapter.addItem(item);
        }

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getMContext());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setAdapter(adapter);
        // Row 0 is selected before any tap, so a caller reading the adapter sees the first
        // category by default.
        adapter.select(0);
        adapter.setOnItemClickListener((view1, data, position) -> {
            // The selection moves after dismiss and before the outer listener runs, so the
            // listener already sees the new selection in the adapter.
            dismiss();
            adapter.select(position);
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(view1, data, position);
            }
        });
    }


    public void setOnItemClickListener(MRecyclerViewAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Returns the live adapter, so changes made through it show in the popup.
     */
    public BaseRecyclerViewAdapter getAdapter() {
        return adapter;
    }

}
