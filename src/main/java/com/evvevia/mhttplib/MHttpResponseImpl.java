/*
 * Default callbacks that subclasses override; only onFailure does anything by default.
 */
package com.evvevia.mhttplib;

import android.content.Context;

import com.evvevia.mutils.MToast;

/**
 * 请求回调，在主线程执行
 */
public class MHttpResponseImpl<T> {

    /**
     * 成功
     *
     * @param statusCode http 状态码
     */
    public void onSuccessResult(int statusCode, T result) {
    }

    /**
     * 失败：默认提示服务器或本地的错误消息
     *
     * @param object MHttpException
     */
    public void onFailure(Context context, int statusCode, Object object) {
        // An override that skips super shows no toast. Objects that are not an MHttpException are
        // ignored.
        if (object instanceof MHttpException) {
            MToast.show(context, ((MHttpException) object).getMsg());
        }
    }

    /**
     * 成功或失败之后
     */
    public void onFinish() {
    }
}
