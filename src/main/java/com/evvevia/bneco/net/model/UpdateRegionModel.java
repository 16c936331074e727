/*
 * Holds the result of a region update: only the display text in data, with a plain getter and
 * setter.
 */
package com.evvevia.bneco.net.model;

/**
 * 修改地区的结果：data 是地区的显示文字
 */
public class UpdateRegionModel {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
