/*
 * A dialog that shows the receiver's name, phone and address for confirmation. The constructor
 * inflates the content and finds the three labels. setData then fills each label with a fixed
 * Chinese prefix.
 */
package com.evvevia.bneco.widget.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.evvevia.bneco.R;
import com.evvevia.mandroidlib.widget.dialog.MDialog;
import com.evvevia.mutils.MResourseUtil;

/**
 * 提交订单前确认收货人、电话和地址
 */
public class ConfirmAddressDialog extends MDialog {

    private TextView tvName;
    private TextView tvPhone;
    private TextView tvAddress;

    public ConfirmAddressDialog(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.dialog_confirm_address, getMContentView(), true);
        // The labels are looked up in the content view they were just inflated into.
        tvName = getMContentView().findViewById(R.id.tvName);
        tvPhone = getMContentView().findViewById(R.id.tvPhone);
        tvAddress = getMContentView().findViewById(R.id.tvAddress);
        setTitleText("请确认收货信息");
        // The confirm text uses the theme color resource.
        setConfirmTextColor(MResourseUtil.getColor(context, R.color.theme));
    }

    /**
     * Call after construction. The values are joined to the prefixes as they are, so a null
     * argument shows as the text "null".
     */
    public void setData(String name, String phone, String address) {
        tvName.setText("收货人：" + name);
        tvPhone.setText("联系电话：" + phone);
        tvAddress.setText("收货地址：" + address);
    }
}
