/*
 * Holds one withdrawal record as five string fields, each with a plain getter and setter and no
 * parsing or checks.
 */
package com.evvevia.bneco.net.model;

/**
 * 一条提现记录；status："1" 成功，"0" 待审核，"-1" 拒绝（reason 为理由）
 */
public class TakeMoneyModel {

    private String amount;
    private String account;
    private String check_time;
    /**
     * Kept as text, so the codes "1", "0" and "-1" are compared with string equality, never as
     * numbers.
     */
    private String status;
    /**
     * Stays unset unless the server sends a reason.
     */
    private String reason;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getCheck_time() {
        return check_time;
    }

    public void setCheck_time(String check_time) {
        this.check_time = check_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
