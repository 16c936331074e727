/*
 * A bottom menu for an order row with two configurable buttons and a cancel button. The caller
 * sets the titles, the second button's visibility and the click listeners after construction, then
 * shows the dialog.
 */
package com.evvevia.bneco.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.evvevia.bneco.R;
import com.evvevia.mandroidlib.widget.dialog.MBaseDialog;

/**
 * 订单列表"更多"菜单：从底部弹出，按钮一默认"取消订单"，按钮二默认隐藏，另有取消按钮
 */
public class OrderMoreDialog extends MBaseDialog {

    private Button btnOne;
    private Button btnTwo;

    @Override
    protected int getContentLayoutId() {
        return R.layout.dialog_order_more;
    }

    public OrderMoreDialog(Context context) {
        super(context);
        // The buttons must be looked up here, after super(context), because every setter below
        // uses btnOne or btnTwo.
        View view = dialog.getHolderView();
        btnOne = view.findViewById(R.id.btnOne);
        btnTwo = view.findViewById(R.id.btnTwo);
        view.findViewById(R.id.btnCancel).setOnClickListener(v -> dismiss());
    }

    public void setTitleOne(String title) {
        btnOne.setText(title);
    }

    public void setTitleTwo(String title) {
        btnTwo.setText(title);
    }

    public void isShowTitleTwo(boolean isShow) {
        btnTwo.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * The listener replaces any earlier one, and nothing here dismisses the dialog for button one
     * or two, so the listener must close it if needed.
     */
    public void setOnClickOneListener(View.OnClickListener onClickListener) {
        btnOne.setOnClickListener(onClickListener);
    }

    public void setOnClickTwoListener(View.OnClickListener onClickListener) {
        btnTwo.setOnClickListener(onClickListener);
    }
}
