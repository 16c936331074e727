/*
 * Shows the question options as checkbox rows and tracks which are selected in the shared list.
 * The constructor flag picks the mode: either one option at a time, or several. A click first
 * updates the selection flags and redraws the list, and only then tells the optional listener.
 * getSelectId later reads the same flags to report a selected option's id.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.AddInfoQuestionModel;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;

import java.util.List;

public class AddInfoAdapter extends BaseRecyclerViewAdapter<AddInfoQuestionModel.ListBeanX.ListBean> {
    private OnSelectListener onSelectListener;
    private boolean isCheck;

    /**
     * A value of 1 lets several options be checked at once. Any other value, including 0 or
     * negative numbers, makes each click clear the other options.
     */
    public AddInfoAdapter(Context context, List datas, int isCheck) {
        super(context, datas, R.layout.item_add_info);

        if (isCheck == 1) {
            this.isCheck = true;
        } else {
            this.isCheck = false;
        }
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, AddInfoQuestionModel.ListBeanX.ListBean model) {
        viewHolder.setText(R.id.ckBox, model.getName());
        viewHolder.setChecked(R.id.ckBox, model.isSelect());

        // select runs before the listener, so the listener already sees the new isSelect value of
        // the clicked model.
        viewHolder.setOnClickListener(R.id.ckBox, view -> {
            select(model);
            if (onSelectListener != null) {
                onSelectListener.select(model);
            }
        });
    }

    private void cancelAll() {
        for (AddInfoQuestionModel.ListBeanX.ListBean bean : list) {
            bean.setSelect(false);
        }
    }

    private void select(AddInfoQuestionModel.ListBeanX.ListBean model) {
        // The old state is read before cancelAll, because in single mode cancelAll would clear it.
        // Example: clicking an option that is already checked in single mode reads true, clears
        // all options, then sets this one to false, so nothing stays selected.
        boolean isSelect = model.isSelect();
        if (!isCheck) {
            cancelAll();
        }
        model.setSelect(!isSelect);
        // The whole list redraws, because in single mode cancelAll may have unchecked other rows
        // too.
        notifyDataSetChanged();

    }

    @NonNull
    public String getSelectId() {
        // Returns an empty string when nothing is selected. In multi mode it gives only the id of
        // the first selected option, in list order.
        String s = "";
        for (AddInfoQuestionModel.ListBeanX.ListBean listBean : list) {
            if (listBean.isSelect()) {
                s = String.valueOf(listBean.getId());
                break;
            }
        }
        return s;
    }

    public interface OnSelectListener {
        void select(AddInfoQuestionModel.ListBeanX.ListBean model);
    }
}
