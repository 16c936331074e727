/*
 * Gson fills these fields by name, so the snake_case names must match the JSON keys. item_id is
 * read together with url_type to choose the target. setImg is the only setter, letting the image
 * address be replaced after parsing.
 */
package com.evvevia.bneco.net.model;

/**
 * 轮播广告
 * url_type：1 商品详情（item_id），2 店铺（item_id），3 网址，7 公益详情（id）
 */
public class AdBean {

    private int id;
    private String name;
    private String img;
    private int url_type;
    private int item_id;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getUrl_type() {
        return url_type;
    }

    public int getItem_id() {
        return item_id;
    }
}
