package com.evvevia.bneco.net.model;

import java.util.List;

/**
 * 才惟分值记录列表
 */
public class PVRecordListModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * 一条记录
     */
    public static class ListBean {
    }
}
