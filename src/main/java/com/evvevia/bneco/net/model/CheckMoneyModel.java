/*
 * Account snapshot taken before a withdrawal: the balance, a bound flag and the account, all kept
 * as strings.
 */
package com.evvevia.bneco.net.model;

/**
 * 提现前的账户信息，is_bind 为 "1" 时已绑定
 */
public class CheckMoneyModel {

    private String credit;
    /**
     * Kept as a string rather than a boolean, so null means the flag was never set, which is
     * distinct from any bound or unbound value.
     */
    private String is_bind;
    private String account;

    public String getCredit() {
        return credit;
    }

    public String getIs_bind() {
        return is_bind;
    }

    public String getAccount() {
        return account;
    }
}
