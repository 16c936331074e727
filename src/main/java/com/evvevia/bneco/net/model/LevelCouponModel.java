package com.evvevia.bneco.net.model;

import java.util.List;

/**
 * 会员部落：用户信息和等级福利券列表
 */
public class LevelCouponModel {

    private UserModel userInfo;
    private List<ListBean> list;

    public UserModel getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserModel userInfo) {
        this.userInfo = userInfo;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * 一张等级福利券
     */
    public static class ListBean {
    }
}
