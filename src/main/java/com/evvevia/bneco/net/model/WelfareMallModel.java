/*
 * Holds the welfare mall goods as a list of GoodsDetailModel entries with a plain getter and
 * setter.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

/**
 * 福利商城商品列表
 */
public class WelfareMallModel {

    private List<GoodsDetailModel> list;

    public List<GoodsDetailModel> getList() {
        return list;
    }

    public void setList(List<GoodsDetailModel> list) {
        this.list = list;
    }
}
