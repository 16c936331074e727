/*
 * Shows a single-choice list of insurance options in a vertical RecyclerView; the adapter holds
 * the selection and the dialog passes on the chosen id, name and price from it. Callers fill it
 * with setData, show it, and may then call selectDefault. Tapping a row selects it. Confirm
 * dismisses the dialog before firing the inherited confirm listener, after which the getters
 * report the choice.
 */
package com.evvevia.bneco.widget.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.InsuranceAdapter;
import com.evvevia.bneco.net.model.MakeOrderModel;
import com.evvevia.mandroidlib.widget.dialog.MBaseDialog;

import java.util.List;

public class InsuranceDialog extends MBaseDialog {

    private InsuranceAdapter adapter;

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_insurance;
    }

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.bottomMenuView)
    LinearLayout bottomMenuView;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;

    public InsuranceDialog(Context context) {
        super(context);
        // Binding runs against the holder view built by the base constructor, so it must come
        // after super and before initRecyclerView touches recyclerView.
        ButterKnife.bind(this, dialog.getHolderView());
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getMContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new InsuranceAdapter(getMContext());
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((view, data, position) -> {
            adapter.select(data);
        });
    }

    @OnClick({R.id.tvCancel, R.id.tvConfirm})
    public void onViewClicked(View view) {
        // Both buttons dismiss first; only confirm then notifies the listener, and only if one is
        // set.
        dismiss();
        switch (view.getId()) {
            case R.id.tvCancel:
                break;
            case R.id.tvConfirm:
                if (onConfirmListener != null)
                    onConfirmListener.onConfirm();
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        setTag(null);
        // Each show clears the tag and every selection, so selectDefault has to be called after
        // show for the default to stay marked.
        adapter.cancelAll();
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

    public void setData(List<MakeOrderModel.SafeTypeBean> list) {
        adapter.addItem(list, true);
    }
}
