package com.evvevia.bneco.net.model;

/**
 * 已绑定的提现账号
 */
public class BindInfoModel {

    /**
     * Both fields have getters only, so they read null until something outside the class fills
     * them.
     */
    private String account;
    private String realname;

    public String getAccount() {
        return account;
    }

    public String getRealname() {
        return realname;
    }
}
