/*
 * Invitation info: the invite code, the QR value, the number of friends invited and the credit
 * earned, all strings with setters.
 */
package com.evvevia.bneco.net.model;

/**
 * 我的邀请信息：邀请码、二维码、已邀请人数、获得的福利分
 */
public class InviteModel {

    private String code;
    private String qr;
    /**
     * The count is text; parse it before arithmetic, for example Integer.parseInt("3") gives 3.
     */
    private String count_friend;
    private String credit;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getQr() {
        return qr;
    }

    public void setQr(String qr) {
        this.qr = qr;
    }

    public String getCount_friend() {
        return count_friend;
    }

    public void setCount_friend(String count_friend) {
        this.count_friend = count_friend;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }
}
