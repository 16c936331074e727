/*
 * Centered help dialog whose only action, tapping its confirm control, dismisses it.
 */
package com.evvevia.bneco.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.mandroidlib.widget.dialog.MBaseDialog;

public class HelpWelfareMallDialog extends MBaseDialog {
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;

    public HelpWelfareMallDialog(Context context) {
        super(context);
        // Binding attaches tvConfirm and the click handler to the holder view of the dialog held
        // by the base class, so the handler only works after this call.
        ButterKnife.bind(this, dialog.getHolderView());
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.dialog_help_welfare_mall;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @OnClick(2131755203)
    public void onViewClicked() {
        dismiss();
    }
}
