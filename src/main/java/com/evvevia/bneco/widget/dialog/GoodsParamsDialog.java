/*
 * Shows a dialog whose nested list has one row per goods parameter, with the name and value in two
 * text views, and closes when the confirm text is tapped. The caller builds the dialog, calls
 * setData with the parameter list, then shows it.
 */
package com.evvevia.bneco.widget.dialog;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.GoodsDetailModel;
import com.evvevia.mandroidlib.widget.dialog.MBaseDialog;
import com.mcxtzhang.nestlistview.NestFullListView;
import com.mcxtzhang.nestlistview.NestFullListViewAdapter;
import com.mcxtzhang.nestlistview.NestFullViewHolder;

import java.util.List;

/**
 * 商品参数：一行一个参数名和参数值，底部"完成"关闭
 */
public class GoodsParamsDialog extends MBaseDialog {

    @BindView(R.id.nestFullListView)
    NestFullListView nestFullListView;

    public GoodsParamsDialog(Context context) {
        super(context);
        // Binding has to run after super(context) because it reads the holder view from the
        // inherited dialog; nestFullListView stays null until this line.
        ButterKnife.bind(this, dialog.getHolderView());
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.dialog_goods_params;
    }

    public void setData(List<GoodsDetailModel.ParamsListBean> list) {
        nestFullListView.setAdapter(new NestFullListViewAdapter<GoodsDetailModel.ParamsListBean>(
                R.layout.item_goods_params, list) {
            @Override
            public void onBind(int pos, GoodsDetailModel.ParamsListBean model, NestFullViewHolder holder) {
                holder.setText(R.id.tvName, model.getName());
                holder.setText(R.id.tvValue, model.getValue());
            }
        });
    }

    @OnClick(R.id.tvConfirm)
    public void onViewClicked(View view) {
        dismiss();
    }
}
