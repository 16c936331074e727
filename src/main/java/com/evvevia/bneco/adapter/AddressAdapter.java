/*
 * Draws address rows in one of two modes set by setManager. In management mode the rows show
 * default, delete and edit controls and the plain address. In browsing mode the address gets a
 * coloured default tag, and those controls are hidden. The default and delete actions are passed
 * to the host AddressActivity when the context is one. Edit opens through Navigator. cancelAll
 * clears the default flag on every item.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.app.address.AddressActivity;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.net.model.AddressModel;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mandroidlib.common.lnterface.android.NoDoubleClickListener;
import com.evvevia.mandroidlib.widget.dialog.MDialog;
import com.evvevia.mutils.MResourseUtil;
import com.evvevia.mutils.MStringUtil;
import com.evvevia.mutils.MTextViewUtil;

public class AddressAdapter extends BaseRecyclerViewAdapter<AddressModel.ListBean> {

    /**
     * setManager does not redraw the list, so a new mode shows only on rows bound after the caller
     * refreshes the adapter.
     */
    private boolean isManager = false;
    /**
     * The theme colour is looked up once in the constructor and reused for the default tag in
     * every browsing row.
     */
    private int color;

    public AddressAdapter(Context context) {
        super(context, R.layout.item_address);
        this.color = MResourseUtil.getColor(context, R.color.theme);
    }

    public void setManager(boolean manager) {
        isManager = manager;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, final AddressModel.ListBean model) {
        viewHolder.setText(R.id.tvTitle, model.getName());
        viewHolder.setText(R.id.tvPhone, model.getPhone());

        viewHolder.setVisible(R.id.tvDefault, isManager);
        viewHolder.setVisible(R.id.tvDel, isManager);
        viewHolder.setVisible(R.id.tvEdit, isManager);
        viewHolder.setVisible(R.id.lineAtDefault, isManager);
        viewHolder.setVisible(R.id.line, isManager);

        String address;
        // The area and address are joined with no separator. Example: area "X" and address "Y"
        // give "XY". An empty area leaves only the address.
        if (MStringUtil.isEmpty(model.getArea())) {
            address = model.getAddress();
        } else {
            address = model.getArea() + model.getAddress();
        }

        if (isManager) {
            viewHolder.setText(R.id.tvAddress, address);
        } else {
            // In browsing mode the tag text is added only when is_default is exactly "1". Any
            // other value passes an empty tag. The address, the tag and the theme colour then go
            // to MTextViewUtil.setTextColorPart.
            String defaultFlag = "";
            if ("1".equals(model.getIs_default())) {
                defaultFlag = "[默认地址]";
            }
            TextView tvAddress = viewHolder.getView(R.id.tvAddress);
            MTextViewUtil.setTextColorPart(tvAddress, "", address, defaultFlag, color);
        }


        // The toggle looks selected only for "1". A null or "0" value shows it unselected, because
        // "1".equals handles null.
        viewHolder.setSelected(R.id.tvDefault, "1".equals(model.getIs_default()));
        viewHolder.setOnClickListener(R.id.tvDefault, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The cast is guarded, so in any host other than AddressActivity the click does
                // nothing.
                if (getMContext() instanceof AddressActivity)
                    ((AddressActivity) getMContext()).setDefault(model);
            }
        });

        viewHolder.setOnClickListener(R.id.tvDel, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Deleting needs a confirm in a dialog. The dialog is dismissed before del runs,
                // and cancelling the dialog leaves the list untouched.
                MDialog mDialog = new MDialog(getContext());
                mDialog.setTitleText("确定要删除地址吗？");
                mDialog.isShowContentView(false);
                mDialog.setConfirmTextColor(MResourseUtil.getColor(getContext(), R.color.cl_50a7ff));
                mDialog.setOnClickConfirmListener(v -> {
                    mDialog.dismiss();
                    if (getMContext() instanceof AddressActivity)
                        ((AddressActivity) getMContext()).del(model);
                });
                mDialog.show();

            }
        });

        viewHolder.setOnClickListener(R.id.tvEdit, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Edit goes through Navigator with the row's model, not through the activity, so
                // it works from any host context.
                new Navigator(getMContext()).toEditAddress(model, 1);
            }
        });
    }

    /**
     * Sets every item's is_default to "0" through getCount and getItem, then redraws so each row's
     * toggle and tag update.
     */
    public void cancelAll() {
        for (int i = 0; i < getCount(); i++) {
            AddressModel.ListBean item = getItem(i);
            item.setIs_default("0");
        }
        notifyDataSetChanged();
    }
}
