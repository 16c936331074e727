/*
 * Result of submitting an invite code: the inviter's nickname, which can also be set locally.
 */
package com.evvevia.bneco.net.model;

/**
 * 填写邀请码的结果：邀请人昵称
 */
public class InviteCodeModel {

    private String nick;

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }
}
