/*
 * Category entry with an id, a name and an icon, plus a selection flag that lives only on the
 * client.
 */
package com.evvevia.bneco.net.model;

/**
 * 分类（也用作评论筛选项），select 只在本地记录是否选中
 */
public class CategoryModel {

    private String id;
    private String name;
    /**
     * A primitive boolean, so a new instance starts unselected; only setSelect changes it.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /** 图标（菜单用） */
    private String img;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
