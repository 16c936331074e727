/*
 * Shows a menu with two configurable buttons and a cancel button. Callers set the titles, choose
 * whether the second button shows, and attach their own click handlers.
 */
package com.evvevia.bneco.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.mandroidlib.widget.dialog.MBaseDialog;

public class MenuDialog extends MBaseDialog {

    @BindView(R.id.btnOne)
    Button btnOne;
    @BindView(R.id.btnTwo)
    Button btnTwo;
    @BindView(R.id.btnCancel)
    Button btnCancel;

    @Override
    protected int getContentLayoutId() {
        return R.layout.dialog_more;
    }

    public MenuDialog(Context context) {
        super(context);
        ButterKnife.bind(this, dialog.getHolderView());
    }

    @OnClick({R.id.btnOne, R.id.btnTwo, R.id.btnCancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnOne:
                // The first two cases do nothing. A view keeps one click listener, so
                // setOnClickOneListener and setOnClickTwoListener replace the one ButterKnife set;
                // those buttons then close the dialog only if the caller's handler does.
                break;
            case R.id.btnTwo:
                break;
            case R.id.btnCancel:
                dismiss();
                break;
        }
    }

    public void setTitleOne(String title) {
        btnOne.setText(title);
    }

    public void setTitleTwo(String title) {
        btnTwo.setText(title);
    }

    public void isShowTitleTwo(boolean isShow) {
        if (isShow) {
            btnTwo.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE lets the layout close the gap left by the hidden button.
            btnTwo.setVisibility(View.GONE);
        }
    }

    public void setOnClickOneListener(View.OnClickListener onClickListener) {
        btnOne.setOnClickListener(onClickListener);
    }

    public void setOnClickTwoListener(View.OnClickListener onClickListener) {
        btnTwo.setOnClickListener(onClickListener);
    }
}
