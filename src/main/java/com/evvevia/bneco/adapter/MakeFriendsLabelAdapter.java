/*
 * Shows user labels as toggle buttons, and reports whether any label is selected through
 * OnSelectListener after each toggle and after each addItem call. Selection lives in each item's
 * is_chioce field (1 means selected) rather than in the adapter, so it survives rebinds. An item
 * with id -1 is not a label: tapping it opens AddUserLabelDialog, and the entered text goes to
 * MakeFriendsLabelActivity.addUserLabel. getSelectId and getSelectName read the current selection
 * as comma-joined strings in list order.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.view.View;

import com.evvevia.bneco.R;
import com.evvevia.bneco.app.personal.MakeFriendsLabelActivity;
import com.evvevia.bneco.net.model.UserLabelListModel;
import com.evvevia.bneco.widget.dialog.AddUserLabelDialog;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mandroidlib.common.lnterface.android.NoDoubleClickListener;
import com.evvevia.mhttplib.utils.MStringUtil;

import java.util.List;

public class MakeFriendsLabelAdapter extends BaseRecyclerViewAdapter<UserLabelListModel.ListBean> {

    /**
     * Optional; each notification checks it for null.
     */
    private OnSelectListener onSelectListener;

    public interface OnSelectListener {
        void hasSelect(boolean hasSelect);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public MakeFriendsLabelAdapter(Context context) {
        super(context, R.layout.item_user_label);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, final UserLabelListModel.ListBean model) {

        viewHolder.setText(R.id.btnItem, model.getName());
        boolean isSelect = model.getIs_chioce() == 1;
        viewHolder.getView(R.id.btnItem).setSelected(isSelect);

        viewHolder.setOnClickListener(R.id.btnItem, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The id -1 entry is never toggled, so it never appears in getSelectId or
                // getSelectName.
                if (model.getId() == -1) {
                    showAddLabelDialog();
                } else {
                    select(model);
                    if (onSelectListener != null) {
                        onSelectListener.hasSelect(hasSelect());
                    }
                }
            }
        });
    }


    /**
     * New items can arrive already marked 1, so the listener is told the selection state again
     * after the list changes.
     */
    @Override
    public void addItem(List<UserLabelListModel.ListBean> items, boolean isClear) {
        super.addItem(items, isClear);
        if (onSelectListener != null) {
            onSelectListener.hasSelect(hasSelect());
        }
    }

    /**
     * The joined id string is empty only when no item has is_chioce 1.
     */
    private boolean hasSelect() {
        return !MStringUtil.isEmpty(getSelectId());
    }

    /**
     * Any value other than 1 becomes 1. notifyDataSetChanged rebinds every row so each button's
     * selected state matches its model.
     */
    private void select(UserLabelListModel.ListBean model) {
        if (model.getIs_chioce() == 1) {
            model.setIs_chioce(0);
        } else {
            model.setIs_chioce(1);
        }
        notifyDataSetChanged();
    }

    public String getSelectId() {
        return getSelect()[0];
    }

    public String getSelectName() {
        return getSelect()[1];
    }

    /**
     * One pass returns {ids, names}. For example, selected items (3,"a") and (7,"c") with an
     * unselected (5,"b") between them give "3,7" and "a,c". Each trailing comma is removed, and
     * with nothing selected both strings are empty.
     */
    private String[] getSelect() {
        String[] strs = new String[2];
        StringBuilder id = new StringBuilder();
        StringBuilder name = new StringBuilder();
        for (UserLabelListModel.ListBean model : list) {
            if (model.getIs_chioce() == 1) {
                id.append(model.getId()).append(",");
                name.append(model.getName()).append(",");
            }
        }
        if (id.length() > 0) {
            id.deleteCharAt(id.length() - 1);
        }
        if (name.length() > 0) {
            name.deleteCharAt(name.length() - 1);
        }

        strs[0] = id.toString();
        strs[1] = name.toString();
        return strs;
    }

    /**
     * The dialog is dismissed before the label is passed on. If the context is not
     * MakeFriendsLabelActivity, the entered label is dropped.
     */
    private void showAddLabelDialog() {
        final AddUserLabelDialog mDialog = new AddUserLabelDialog(getMContext());
        mDialog.setOnClickConfirmListener(v -> {
            mDialog.dismiss();
            if (getMContext() instanceof MakeFriendsLabelActivity) {
                ((MakeFriendsLabelActivity) getMContext()).addUserLabel(mDialog.getLabel());
            }
        });

        mDialog.show();
    }
}
