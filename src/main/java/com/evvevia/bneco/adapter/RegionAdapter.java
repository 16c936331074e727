/*
 * Region rows show a name, a tick on the row whose id equals selectId, and, except in
 * province-city-area mode, a letter above the first row of each letter group. Header views are
 * counted as they are added. That count lets getIndexPosition turn a letter from an index bar into
 * an adapter position that includes the headers.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.view.View;

import com.evvevia.bneco.R;
import com.evvevia.bneco.app.personal.RegionActivity;
import com.evvevia.bneco.net.model.RegionModel;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mutils.MStringUtil;

/**
 * 地区列表：名称，选中的打勾；活动区域、选择城市（有字母索引）时每个首字母的第一项上面显示该字母
 */
public class RegionAdapter extends BaseRecyclerViewAdapter<RegionModel.ListBean> {

    /**
     * 字母索引里热门城市（头部）的名称
     */
    private static final String INDEX_HOT = "热门";

    /**
     * One of RegionActivity.ADDRESS_TYPE_*; here only ADDRESS_TYPE_PROVINCE_CITY_AREA changes
     * behaviour, by hiding the letters.
     */
    private int addressType;
    /**
     * -1 shows no tick until select is called, provided no item has id -1.
     */
    private int selectId = -1;
    /**
     * Only ever increases; it counts just the headers added through this class's addHeaderView.
     */
    private int headerCount = 0;

    /**
     * @param addressType RegionActivity.ADDRESS_TYPE_*
     */
    public RegionAdapter(Context context, int addressType) {
        super(context, R.layout.item_region);
        this.addressType = addressType;
    }

    @Override
    public void addHeaderView(View view) {
        headerCount++;
        super.addHeaderView(view);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, RegionModel.ListBean model) {
        String letter = model.getLetter();
        // Position in the data list, with headers excluded, found from the bean so that the
        // previous item's letter can be compared.
        int position = list.indexOf(model);
        // The letter shows on the first item or where the previous item's letter differs: for
        // letters A, A, B it appears on items 0 and 2.
        boolean isShowLetter = addressType != RegionActivity.ADDRESS_TYPE_PROVINCE_CITY_AREA
                && !MStringUtil.isEmpty(letter)
                && (position <= 0 || !letter.equals(list.get(position - 1).getLetter()));
        viewHolder.setVisible(R.id.tvLetter, isShowLetter);
        viewHolder.setText(R.id.tvLetter, letter);
        viewHolder.setText(R.id.tvName, model.getName());
        viewHolder.setVisible(R.id.ivSelect, model.getId() == selectId);
    }

    /**
     * 选中一项（打勾）
     */
    public void select(int id) {
        selectId = id;
        notifyDataSetChanged();
    }

    /**
     * 字母索引对应的列表位置（含头部）；"热门"是头部。没有时返回 -1
     */
    public int getIndexPosition(String index) {
        if (INDEX_HOT.equals(index)) {
            return headerCount > 0 ? 0 : -1;
        }
        for (int i = 0; i < list.size(); i++) {
            if (index != null && index.equals(list.get(i).getLetter())) {
                // Adds headerCount to the list index: with one hot-city header, a first "B" at
                // list index 3 returns 4.
                return headerCount + i;
            }
        }
        return -1;
    }
}
