/*
 * Offers a fixed list of four status filters in a list dialog and reports the tapped one to a
 * listener. getAdapter creates the adapter and routes each item click to onSelectListener. The
 * constructor then fills the adapter with entries whose ids are -1 for the all-types entry, then
 * 0, 1 and 2.
 */
package com.evvevia.bneco.widget.dialog;

import android.content.Context;

import com.evvevia.bneco.adapter.PublicBenefitStatusAdapter;
import com.evvevia.bneco.model.ItemModel;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class PublicBenefitStatusDialog extends GListDialog {

    private PublicBenefitStatusAdapter adapter;

    @Override
    protected BaseRecyclerViewAdapter getAdapter() {
        adapter = new PublicBenefitStatusAdapter(getMContext());
        // The listener field is read at click time, so a listener set after construction still
        // gets clicks, and a click with none set is dropped.
        adapter.setOnItemClickListener((view, data, position) -> {
            if (onSelectListener != null) onSelectListener.onSelectItem(data);
        });
        return adapter;
    }

    public interface OnSelectListener {
        void onSelectItem(ItemModel itemModel);
    }

    private OnSelectListener onSelectListener;

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public PublicBenefitStatusDialog(Context context) {
        super(context);
        setTitle("选择类型");
        isShowTitleLine(true);
        isShowCloseView(false);
        List<ItemModel> list = new ArrayList<>();

        ItemModel itemModel = new ItemModel();
        itemModel.setId(-1);
        itemModel.setTitle("全部类型");
        list.add(itemModel);

        ItemModel itemModel1 = new ItemModel();
        itemModel1.setId(0);
        itemModel1.setTitle("捐赠中");
        list.add(itemModel1);

        ItemModel itemModel2 = new ItemModel();
        itemModel2.setId(1);
        itemModel2.setTitle("执行中");
        list.add(itemModel2);

        ItemModel itemModel3 = new ItemModel();
        itemModel3.setId(2);
        itemModel3.setTitle("已结束");
        list.add(itemModel3);

        // Needs adapter already assigned by getAdapter before this line; since the field has no
        // initializer, a value assigned during super(context) is not reset afterwards.
        adapter.addItem(list, true);
    }
}
