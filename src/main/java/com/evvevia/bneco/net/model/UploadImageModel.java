/*
 * Holds the result of an image upload: just the returned image address, with a getter and setter.
 */
package com.evvevia.bneco.net.model;

/**
 * 上传图片的结果：图片地址
 */
public class UploadImageModel {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
