/*
 * The header of the order confirmation screen, which shows either an empty prompt or one address:
 * name, phone, and area plus street. In receive mode the name and address get the "收货人：" and
 * "收货地址：" labels; otherwise they show as given. The getters read the last model passed to
 * setSelectData and return "" when there is none.
 */
package com.evvevia.bneco.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.AddressModel;
import com.evvevia.mutils.MStringUtil;

/**
 * 确认订单页的地址头：收货地址（可换），或预约类订单的商家信息
 */
public class ConfirmOrderAddressView extends LinearLayout {

    private TextView tvName;
    private TextView tvPhone;
    private TextView tvAddress;
    private TextView tvEmpty;
    private View addressView;

    private AddressModel.ListBean model;

    public ConfirmOrderAddressView(Context context) {
        this(context, null);
    }

    public ConfirmOrderAddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_confirm_order_address, this, true);
        tvName = findViewById(R.id.tvName);
        tvPhone = findViewById(R.id.tvPhone);
        tvAddress = findViewById(R.id.tvAddress);
        tvEmpty = findViewById(R.id.tvEmpty);
        addressView = findViewById(R.id.addressView);
        // Starts in the empty state so the prompt shows before any address arrives.
        setSelectData(null, true);
    }

    /**
     * @param model     地址，null 为还没有地址
     * @param isReceive true 为收货地址（名字前加"收货人："），false 为商家信息（原样显示）
     */
    public void setSelectData(AddressModel.ListBean model, boolean isReceive) {
        this.model = model;
        if (model == null) {
            tvEmpty.setVisibility(VISIBLE);
            addressView.setVisibility(GONE);
            return;
        }
        tvEmpty.setVisibility(GONE);
        addressView.setVisibility(VISIBLE);
        tvName.setText(isReceive ? "收货人：" + model.getName() : model.getName());
        tvPhone.setText(model.getPhone());
        tvAddress.setText(isReceive ? "收货地址：" + getAddress() : getAddress());
    }

    public boolean hasAddress() {
        // This is stricter than the getters: a model whose id is empty per MStringUtil.isEmpty
        // counts as no address, even though it is still displayed.
        return model != null && !MStringUtil.isEmpty(model.getId());
    }

    public String getAddressId() {
        return model == null ? "" : model.getId();
    }

    public String getName() {
        return model == null ? "" : model.getName();
    }

    public String getPhone() {
        return model == null ? "" : model.getPhone();
    }

    /**
     * 地区 + 详细地址
     */
    public String getAddress() {
        if (model == null) {
            return "";
        }
        // An empty part becomes "" and adds nothing. For example, area "X" with address "12 Y"
        // gives "X12 Y", with no separator.
        String area = MStringUtil.isEmpty(model.getArea()) ? "" : model.getArea();
        String address = MStringUtil.isEmpty(model.getAddress()) ? "" : model.getAddress();
        return area + address;
    }
}
