/*
 * Wraps a list of full shop info models, read and replaced whole through its accessors; null until
 * set.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

/**
 * 可预约的商家列表
 */
public class ResSellerListModel {

    private List<SellerInfoModel> list;

    public List<SellerInfoModel> getList() {
        return list;
    }

    public void setList(List<SellerInfoModel> list) {
        this.list = list;
    }
}
