/*
 * Dialog built from the m_dialog layout whose four child views are looked up once in the
 * constructor; afterwards the title, the content container's visibility, the confirm color and the
 * confirm click can be changed.
 */
package com.evvevia.mandroidlib.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evvevia.bneco.R;

/**
 * 居中的确认弹窗（布局 m_dialog）：标题、内容区（getMContentView() 里放自己的布局）、取消和确定按钮。
 * 取消关闭弹窗；确定默认也关闭，setOnClickConfirmListener 可替换。
 */
public class MDialog extends Dialog {

    private TextView tvTitle;
    private FrameLayout contentView;
    private TextView tvCancel;
    private TextView tvConfirm;

    public MDialog(@NonNull Context context) {
        super(context);
        // Must precede setContentView, since Android rejects window feature requests after content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.m_dialog);
        // Transparent window background lets the layout's own background define the dialog's
        // visible shape.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        tvTitle = findViewById(R.id.mDialogTitle);
        contentView = findViewById(R.id.mDialogContent);
        tvCancel = findViewById(R.id.mDialogCancel);
        tvConfirm = findViewById(R.id.mDialogConfirm);
        tvCancel.setOnClickListener(v -> dismiss());
        tvConfirm.setOnClickListener(v -> dismiss());
    }

    public ViewGroup getMContentView() {
        return contentView;
    }

    public void setTitleText(String title) {
        tvTitle.setText(title);
    }

    public void setConfirmTextColor(@ColorInt int color) {
        tvConfirm.setTextColor(color);
    }

    public void isShowContentView(boolean isShow) {
        contentView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setOnClickConfirmListener(View.OnClickListener onClickListener) {
        // Replaces the default dismiss listener, so a custom handler has to call dismiss itself if
        // the dialog should close.
        tvConfirm.setOnClickListener(onClickListener);
    }
}
