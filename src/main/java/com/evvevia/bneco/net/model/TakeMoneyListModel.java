/*
 * Wraps one list of withdrawal records, the TakeMoneyModel entries, behind a plain getter and
 * setter.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

/**
 * 提现记录列表
 */
public class TakeMoneyListModel {

    private List<TakeMoneyModel> list;

    public List<TakeMoneyModel> getList() {
        return list;
    }

    public void setList(List<TakeMoneyModel> list) {
        this.list = list;
    }
}
