package com.evvevia.bneco.net.model;

import java.util.List;

/**
 * 福利兑换记录列表
 */
public class WelfareChangRecordModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * 一条兑换记录
     */
    public static class ListBean {
    }
}
