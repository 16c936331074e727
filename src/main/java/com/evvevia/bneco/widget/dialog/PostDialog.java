/*
 * Presents the order model's send-list options as a single-choice list; the adapter keeps the
 * selection and the dialog exposes its id, name and price. Callers fill it with setData, show it,
 * and may then mark a default with selectDefault. The close button only dismisses, so the
 * selection is read from the getters afterwards.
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
import com.evvevia.bneco.adapter.PostAdapter;
import com.evvevia.bneco.net.model.MakeOrderModel;
import com.evvevia.mandroidlib.widget.dialog.MBaseDialog;

import java.util.List;

public class PostDialog extends MBaseDialog {

    private PostAdapter adapter;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvClose)
    TextView tvClose;

    @Override
    protected int getContentLayoutId() {
        return R.layout.dialog_post;
    }

    public PostDialog(Context context) {
        super(context);
        // Binding to the base dialog's holder view must come before initRecyclerView, which uses
        // the bound recyclerView.
        ButterKnife.bind(this, dialog.getHolderView());
        initRecyclerView();
    }

    @OnClick(R.id.tvClose)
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

        adapter = new PostAdapter(getMContext());
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((view, data, position) -> {
            // Tapping a row only changes the selection; the dialog stays open until closed.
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
        // show wipes the tag and all selections, so a default has to be applied after show.
        adapter.cancelAll();
    }

    public void setData(List<MakeOrderModel.SendListBean> list) {
        adapter.addItem(list, true);
    }
}
