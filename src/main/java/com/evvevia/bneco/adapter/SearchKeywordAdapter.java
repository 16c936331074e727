/*
 * Search suggestion rows show the name, plus the tvType tag unless list_type is "1".
 */
package com.evvevia.bneco.adapter;

import android.content.Context;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.KeyWordListModel;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;

/**
 * 搜索联想词：名称，店铺（list_type 不是 "1"）后面标“店铺”
 */
public class SearchKeywordAdapter<T extends KeyWordListModel.ListBean> extends BaseRecyclerViewAdapter<T> {

    public SearchKeywordAdapter(Context context) {
        super(context, R.layout.item_search_keyword);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, T model) {
        viewHolder.setText(R.id.tvName, model.getName());
        // "1".equals handles a null list_type, which counts as not "1" and so shows the tag.
        viewHolder.setVisible(R.id.tvType, !"1".equals(model.getList_type()));
    }
}
