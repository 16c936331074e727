package com.evvevia.bneco.net.model;

import java.util.List;

/**
 * 我的公益（分页）
 */
public class HelpIndexModel {

    private List<HelpDetailModel> list;

    public List<HelpDetailModel> getList() {
        return list;
    }
}
