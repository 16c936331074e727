/*
 * A dialog whose content is a single text field for a new label name; the caller reads it with
 * getLabel when handling confirm.
 */
package com.evvevia.bneco.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.EditText;

import com.evvevia.bneco.R;
import com.evvevia.mandroidlib.widget.dialog.MDialog;

/**
 * 添加交友标签：输入标签名称，确定由 setOnClickConfirmListener 处理
 */
public class AddUserLabelDialog extends MDialog {

    private EditText edtLabel;

    public AddUserLabelDialog(Context context) {
        super(context);
        setTitleText("添加标签");
        // Inflated into the content container that MDialog provides.
        LayoutInflater.from(context).inflate(R.layout.dialog_add_user_label, getMContentView(), true);
        edtLabel = findViewById(R.id.edtLabel);
    }

    /**
     * 输入的标签名称（去掉首尾空格）
     */
    public String getLabel() {
        // Blank input returns an empty string, so "  " gives "" and can be rejected with a simple
        // empty check.
        return edtLabel.getText().toString().trim();
    }
}
