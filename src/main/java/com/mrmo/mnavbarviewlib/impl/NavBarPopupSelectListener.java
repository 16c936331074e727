package com.mrmo.mnavbarviewlib.impl;

import android.view.View;

/**
 * 在弹出内容里选中了一项
 */
public interface NavBarPopupSelectListener {

    /**
     * @param index    选中项在它所在列表里的位置
     * @param itemData 选中项的数据
     */
    void onSelect(View view, int index, Object itemData);
}
