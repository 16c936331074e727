package com.mrmo.mnavbarviewlib.impl;

/**
 * 导航栏的一项（MNavBarView.setNavBarItemView 的数据）
 */
public interface INavBarItemView {

    /**
     * 这一项开始时的标题
     */
    String getTitle();
}
