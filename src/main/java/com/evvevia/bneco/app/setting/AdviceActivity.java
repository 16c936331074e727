/*
 * Feedback form where the user picks a type, writes up to 140 characters and optionally attaches
 * pictures. Confirm passes the spinner item id, the trimmed text and the selector's result list to
 * the presenter's uploadImage. Each content edit re-runs canSave, which enables confirm only while
 * both the spinner text and the trimmed content are non-empty. onActivityResult forwards results
 * to the picture selector so pictures chosen elsewhere reach it.
 */
package com.evvevia.bneco.app.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.widget.mpictureselector.MPictureSelectorView;
import com.evvevia.bneco.widget.spinnerview.AdviceSpinnerView;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.common.lnterface.android.MTextWatcher;
import com.evvevia.mandroidlib.widget.editText.MEditText;
import com.evvevia.mhttplib.utils.MStringUtil;

/**
 * 意见反馈页面
 *
 */
public class AdviceActivity extends BaseActivity<AdviceImpl> implements AdviceView {
    @BindView(R.id.spinner)
    AdviceSpinnerView spinner;
    @BindView(R.id.edtContent)
    MEditText edtContent;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    @BindView(R.id.pictureSelectorView)
    MPictureSelectorView pictureSelectorView;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_advice;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("意见反馈");
        ButterKnife.bind(this);

        // Caps the feedback text at 140 characters.
        edtContent.setMaxLength(140);
        edtContent.addTextChangedListener(new MTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                canSave();
            }
        });
    }

    @OnClick({2131755206, 2131755202})
    public void onViewClicked(View view) {
        // Returns early when isMultiClick reports a repeated tap, so quick taps do not start a
        // second submission.
        if (isMultiClick()) return;
        switch (view.getId()) {
            case R.id.btnConfirm:
                // Submits the selected item's id, while canSave checks the spinner's displayed
                // text.
                String typeId = spinner.getSelectItem().getSpinnerId();
                // Trimmed, so surrounding spaces are not sent.
                String content = edtContent.getText().toString().trim();

                getPresenter().uploadImage(typeId, content, pictureSelectorView.getResultList());
                break;
        }
    }

    private void canSave() {
        String type = spinner.getText().toString().trim();
        String advice = edtContent.getText().toString().trim();

        // Example: the spinner shows a type and the content is three spaces; trimming leaves the
        // advice empty, so the button stays disabled.
        boolean enabled = !MStringUtil.isEmpty(type) && !MStringUtil.isEmpty(advice);

        btnConfirm.setEnabled(enabled);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Super runs first, and then the selector receives the same request and result codes.
        pictureSelectorView.onActivityResult(requestCode, resultCode, data);
    }
}
