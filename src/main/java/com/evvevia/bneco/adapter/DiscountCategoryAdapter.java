/*
 * Keeps the chosen tab as a list position instead of a flag on the model. A tap goes through the
 * click listener set in the constructor, which first moves the selection and then reports the
 * tapped header's id. Text colours are picked per row from saleType, so setSaleType refreshes all
 * rows.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.graphics.Color;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.SalesGoodsListModel;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mutils.MResourseUtil;

/**
 * 特卖分类条（横向）：点一项选中它并回调它的分类 id；选中项的文字用强调色
 * （限量抢的红底条用白色）
 */
public class DiscountCategoryAdapter extends BaseRecyclerViewAdapter<SalesGoodsListModel.HeaderBean> {

    /** 限量抢：红底的条 */
    private static final int SALE_TYPE_COUNT_LIMIT = 2;

    private int saleType;
    /**
     * -1 means nothing chosen yet, so no row is drawn as selected until select is called.
     */
    private int selectPosition = -1;
    private OnSelectListener onSelectListener;

    /**
     * @param type     活动类型：1 限时惠，2 限量抢，3 满赠
     * @param layoutId 一项的布局（含 tvName）
     */
    public DiscountCategoryAdapter(Context context, int type, int layoutId) {
        super(context, layoutId);
        this.saleType = type;
        // The selection moves before the callback, so a listener that reads getSelectPosition sees
        // the new tab.
        setOnItemClickListener((view, data, position) -> {
            select(position);
            if (onSelectListener != null)
                onSelectListener.onSelect(data.getId());
        });
    }

    public void setSaleType(int saleType) {
        this.saleType = saleType;
        notifyDataSetChanged();
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * 选中一项（不回调）
     */
    public void select(int position) {
        selectPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectPosition() {
        // Reports 0 while nothing is selected, so callers get the first tab as the default.
        return selectPosition < 0 ? 0 : selectPosition;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, SalesGoodsListModel.HeaderBean model) {
        // Matches this model's list position against selectPosition; while it is -1 no row
        // matches.
        boolean isSelect = getList().indexOf(model) == selectPosition;
        int selectColor = saleType == SALE_TYPE_COUNT_LIMIT ? Color.WHITE : MResourseUtil.getColor(getMContext(), R.color.theme);
        // On the red bar, unselected tabs use translucent white (alpha 0xCC of 0xFF) and the
        // selected one solid white; other sale types use the theme and cl_333333 colours.
        int normalColor = saleType == SALE_TYPE_COUNT_LIMIT ? 0xCCFFFFFF : MResourseUtil.getColor(getMContext(), R.color.cl_333333);
        viewHolder.setText(R.id.tvName, model.getName());
        viewHolder.setTextColor(R.id.tvName, isSelect ? selectColor : normalColor);
        viewHolder.setSelected(R.id.tvName, isSelect);
    }

    public interface OnSelectListener {
        void onSelect(String categoryId);
    }
}
