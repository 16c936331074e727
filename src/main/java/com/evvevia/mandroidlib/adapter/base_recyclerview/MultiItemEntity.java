package com.evvevia.mandroidlib.adapter.base_recyclerview;

/**
 * 多类型列表的条目：getItemType 的值对应 BaseMultiItemAdapter.addItemType 注册的类型
 */
public interface MultiItemEntity {

    /**
     * The value is the key passed to addItemType for the layout of this item.
     */
    int getItemType();
}
