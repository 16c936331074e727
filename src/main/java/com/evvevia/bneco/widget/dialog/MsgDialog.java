/*
 * A confirm dialog that holds only a one-line prompt: the content area is hidden and the prompt
 * goes into the title slot.
 */
package com.evvevia.bneco.widget.dialog;

import android.content.Context;
import android.support.annotation.ColorInt;

import com.evvevia.bneco.R;
import com.evvevia.mandroidlib.widget.dialog.MDialog;

/**
 * 只有一句提示的确认弹窗：取消关闭弹窗，确定由 setOnClickConfirmListener 处理（默认关闭）
 */
public class MsgDialog extends MDialog {

    public MsgDialog(Context context) {
        super(context);
        isShowContentView(false);
    }

    /**
     * 提示内容
     */
    public void setMsg(String msg) {
        setTitleText(msg);
    }

    /**
     * 确定按钮的背景色
     */
    public void setConfirmBgColor(@ColorInt int color) {
        // Looks the confirm button up by id on each call, and the color replaces its whole
        // background.
        findViewById(R.id.mDialogConfirm).setBackgroundColor(color);
    }
}
