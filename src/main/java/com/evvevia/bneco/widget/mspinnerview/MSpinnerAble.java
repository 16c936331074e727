/*
 * An item for a dropdown list: a display title plus a selected flag that callers read and set.
 */
package com.evvevia.bneco.widget.mspinnerview;

/**
 * 下拉选择框的条目
 */
public interface MSpinnerAble {

    String getSpinnerTitle();

    boolean isSelectM();

    void setSelectM(boolean isSelect);
}
