/*
 * Carries a code, a message and a description for a failed request; MHttpRequest always sets all
 * three. getMessage returns msg, so standard exception handling shows the same text.
 */
package com.evvevia.mhttplib;

/**
 * 请求失败：服务器的状态码和消息，或本地的错误码（-1001 网络，-1002 解析）
 */
public class MHttpException extends Exception {

    private int code;
    private String msg;
    private String description;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String getMessage() {
        return msg;
    }
}
