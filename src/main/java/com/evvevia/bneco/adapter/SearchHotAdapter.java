/*
 * Hot search words, one button per word, with every button sharing the single listener set through
 * setOnClickListener.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.view.View;

import com.evvevia.bneco.R;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;

/**
 * 热门搜索：每个热词一个按钮，点击回调 setOnClickListener 的监听（参数是该按钮）
 */
public class SearchHotAdapter extends BaseRecyclerViewAdapter<String> {

    private View.OnClickListener onClickListener;

    public SearchHotAdapter(Context context) {
        super(context, R.layout.item_search_hot);
    }

    /**
     * Takes effect on rows bound afterwards; rows already on screen keep the listener they were
     * bound with, since this setter does not redraw.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, String model) {
        viewHolder.setText(R.id.btnName, model);
        viewHolder.setOnClickListener(R.id.btnName, onClickListener);
    }
}
