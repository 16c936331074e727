/*
 * Lets the user enter a whole-number score and clamps it as it is typed to two limits set by
 * setMax: the user's credit and the amount still needed to reach a goal. Callers call setMax
 * before showing the dialog and read the entry with getText. Each show clears the field.
 */
package com.evvevia.bneco.widget.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evvevia.bneco.R;
import com.evvevia.mandroidlib.common.lnterface.android.MTextWatcher;
import com.evvevia.mandroidlib.widget.dialog.MDialog;
import com.evvevia.mutils.MNumberUtil;
import com.evvevia.mutils.MResourseUtil;
import com.evvevia.mutils.MToast;

public class InputScoreDialog extends MDialog {

    private EditText edtContent;
    private TextView tvHint;

    /**
     * Both limits are zero until setMax runs, so any positive entry made before then is reset to
     * 0.
     */
    private int userCredit;
    private int liveAmount;

    public InputScoreDialog(@NonNull Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_input_score, getMContentView(), true);
        edtContent = view.findViewById(R.id.edtContent);
        tvHint = view.findViewById(R.id.tvHint);
        edtContent.addTextChangedListener(new MTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                int score = MNumberUtil.convertToint(edtContent.getText().toString());
                // Credit is checked first. Because setText re-enters this watcher, the nested pass
                // then applies the goal limit. With credit 50 and goal 30, an entry of 80 becomes
                // 50 with a toast, then 30.
                if (score > userCredit) {
                    edtContent.setText(String.valueOf(userCredit));
                    MToast.show(getContext(), "您分值不够！");
                    edtContent.setSelection(edtContent.length());
                } else {
                    if (score > liveAmount) {
                        edtContent.setText(String.valueOf(liveAmount));
                        edtContent.setSelection(edtContent.length());
                    }
                }
            }
        });
        setTitleText("捐赠才惟分值");
        setConfirmTextColor(MResourseUtil.getColor(context, R.color.theme));
    }

    public String getText() {
        return edtContent.getText().toString().trim();
    }

    public void setMax(int userCredit, int liveAmount) {
        this.userCredit = userCredit;
        this.liveAmount = liveAmount;
        tvHint.setText("(还差" + liveAmount + "达成目标)");
    }

    @Override
    public void show() {
        super.show();
        edtContent.setText("");
    }
}
