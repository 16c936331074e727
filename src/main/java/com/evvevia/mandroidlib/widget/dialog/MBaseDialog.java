/*
 * Wraps a DialogPlus built once in the constructor from the subclass's content layout and gravity;
 * show and dismiss delegate to it, and its dismiss callback is relayed to the listener set here.
 */
package com.evvevia.mandroidlib.widget.dialog;

import android.content.Context;
import android.view.Gravity;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

/**
 * 基于 DialogPlus 的弹窗基类：内容布局由 getContentLayoutId() 给出（dialog.getHolderView() 取得），
 * 默认从底部弹出，getGravity() 可改。
 */
public abstract class MBaseDialog {

    protected DialogPlus dialog;

    private Context mContext;
    private Object tag;
    private OnDismissListener onDismissListener;
    /**
     * Left for subclasses to trigger from their own confirm control.
     */
    protected OnConfirmListener onConfirmListener;

    public MBaseDialog(Context context) {
        mContext = context;
        // getContentLayoutId and getGravity run during this superclass constructor, before
        // subclass fields are initialized, so overrides must return values without relying on
        // subclass instance state.
        dialog = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(getContentLayoutId()))
                .setGravity(getGravity())
                .setOnDismissListener(dialogPlus -> {
                    // Read when the dialog dismisses, so a listener set after construction still
                    // applies.
                    if (onDismissListener != null)
                        onDismissListener.onDismiss();
                })
                .create();
    }

    protected abstract int getContentLayoutId();

    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    public Context getMContext() {
        return mContext;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
