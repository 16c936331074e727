/*
 * Holds the single image address that Gson fills for the launch pop-up; it has a getter only.
 */
package com.evvevia.bneco.net.model;

/**
 * 首次启动弹窗的广告图
 */
public class ADImageModel {

    private String img;

    public String getImg() {
        return img;
    }
}
