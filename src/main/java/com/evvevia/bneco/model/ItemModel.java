/*
 * Plain model for a menu or option row that can also be a spinner entry. The spinner title is the
 * row title, and spinner selection shares the row's selection flag.
 */
package com.evvevia.bneco.model;

import com.evvevia.bneco.widget.mspinnerview.MSpinnerAble;

/**
 * 通用的列表条目：菜单、选项
 */
public class ItemModel implements MSpinnerAble {

    /**
     * Each field starts at its Java default: ids are 0, strings are null and the row is not
     * selected.
     */
    private int id;
    private String title;
    private String subTitle;
    private int iconId;
    private boolean isSelect;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    @Override
    public String getSpinnerTitle() {
        return title;
    }

    /**
     * isSelectM/setSelectM and isSelect/setSelect read and write the same isSelect field, so a
     * selection made through the spinner is seen by list code, and the reverse.
     */
    @Override
    public boolean isSelectM() {
        return isSelect;
    }

    @Override
    public void setSelectM(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    private int colorId;

    /**
     * 颜色或图片资源 id（订单分类用它放图标）
     */
    public int getColorId() {
        return colorId;
    }

    public void setColorId(int colorId) {
        this.colorId = colorId;
    }

    private String status;

    /**
     * 状态（福利任务："1" 已完成）
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
