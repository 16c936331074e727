/*
 * Shows coupon entries in a vertical RecyclerView and lets the user pick one by tapping it. The
 * picked entry's name, price and id are read back through the adapter's getters. The constructor
 * binds the views before building the list, and setData supplies the entries. Every show clears
 * the tag and all selections, so a caller that wants a coupon preselected must call selectDefault
 * after show, not before.
 */
package com.evvevia.bneco.widget.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.DiscountAdapter;
import com.evvevia.bneco.net.model.MakeOrderModel;
import com.evvevia.mandroidlib.widget.dialog.MBaseDialog;

import java.util.List;

public class DiscountDialog extends MBaseDialog {

    @BindView(R.id.tvClose)
    TextView tvClose;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private DiscountAdapter adapter;

    public DiscountDialog(Context context) {
        super(context);
        // Binding has to come before initRecyclerView and the title text, because both use the
        // bound views, which are null until this call.
        ButterKnife.bind(this, dialog.getHolderView());
        initRecyclerView();
        tvTitle.setText("优惠方式");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.dialog_post;
    }

    @OnClick({R.id.tvClose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvClose:
                dismiss();
                break;
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getMContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new DiscountAdapter(getMContext());
        recyclerView.setAdapter(adapter);
        // A tap hands the row's data to the adapter's select. How many entries can be selected at
        // once is up to the adapter.
        adapter.setOnItemClickListener((view, data, position) -> {
            adapter.select(data);
        });
    }

    public String getSelectNamePrice() {
        return adapter.getSelectNamePrice();
    }

    public String getSelectName() {
        return adapter.getSelectName();
    }

    public String getSelectPrice() {
        return adapter.getSelectPrice();
    }

    public String getSelectId() {
        return adapter.getSelectId();
    }

    public void selectDefault(String id) {
        adapter.selectDefault(id);
    }

    @Override
    public void show() {
        super.show();
        setTag(null);
        // Clearing runs after super.show, so any selection made before opening is dropped each
        // time the dialog appears.
        adapter.cancelAll();
    }

    public void setData(List<MakeOrderModel.CouponListBean> list) {
        adapter.addItem(list, true);
    }

}
