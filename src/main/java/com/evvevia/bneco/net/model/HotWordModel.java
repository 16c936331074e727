/*
 * Hot search words as plain strings; the list stays null until it is filled from outside.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

/**
 * 热门搜索词
 */
public class HotWordModel {

    private List<String> list;

    public List<String> getList() {
        return list;
    }
}
