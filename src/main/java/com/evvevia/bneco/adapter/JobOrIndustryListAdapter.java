/*
 * Shows job or industry names and marks the row whose id equals the stored selectId; changing the
 * selection redraws every row.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.JobOrIndustryListModel;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;

/**
 * 职业或行业列表：名称，已选的一项打勾
 */
public class JobOrIndustryListAdapter extends BaseRecyclerViewAdapter<JobOrIndustryListModel.ListBean> {

    private String selectId;

    public JobOrIndustryListAdapter(Context context) {
        super(context, R.layout.item_job_or_industry);
    }

    /**
     * 已选的 id，可为 null
     */
    public void setSelectId(String selectId) {
        this.selectId = selectId;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, JobOrIndustryListModel.ListBean model) {
        viewHolder.setText(R.id.tvName, model.getName());
        // The null check comes first, so a null selectId hides every tick; ids are compared as
        // strings with equals.
        viewHolder.setVisible(R.id.ivSelect, selectId != null && selectId.equals(model.getId()));
    }
}
