/*
 * Two-field holder for the wallet home page whose getters and setters pass strings through
 * unchanged, so any field never set reads as null.
 */
package com.evvevia.bneco.net.model;

/**
 * 钱包首页：福利分和是否已设支付密码（"1" 已设）
 */
public class MoneyIndexModel {

    private String credit;
    private String is_set_pwd;

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getIs_set_pwd() {
        return is_set_pwd;
    }

    public void setIs_set_pwd(String is_set_pwd) {
        this.is_set_pwd = is_set_pwd;
    }
}
