/*
 * Shows hot cities as name cells and forwards a tap on a name to the
 * RegionHeaderView.OnSelectListener given through setOnSelectListener, passing the whole
 * HotListBean.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.RegionModel;
import com.evvevia.bneco.widget.headerview.RegionHeaderView;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;

/**
 * 热门城市（网格）：点一个城市交给 OnSelectListener
 */
public class HotCityAdapter extends BaseRecyclerViewAdapter<RegionModel.HotListBean> {

    /**
     * May stay null; taps are then ignored.
     */
    private RegionHeaderView.OnSelectListener onSelectListener;

    public HotCityAdapter(Context context) {
        super(context, R.layout.item_hot_city);
    }

    public void setOnSelectListener(RegionHeaderView.OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, final RegionModel.HotListBean model) {
        viewHolder.setText(R.id.tvName, model.getName());
        // The listener is read when the tap happens, not when the row is bound, so setting it
        // after the list is shown still works.
        viewHolder.setOnClickListener(R.id.tvName, v -> {
            if (onSelectListener != null)
                onSelectListener.onSelect(model);
        });
    }
}
