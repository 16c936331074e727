/*
 * Generic reply envelope: an int status, a message and a payload of type T, where each request
 * picks T through its TypeToken. The fields have getters only.
 */
package com.evvevia.bneco.net;

/**
 * 服务器返回的数据外壳 {"status":1,"msg":"...","data":...}
 */
public class GResultModel<T> {

    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
