/*
 * Sends a form-encoded POST through one shared OkHttpClient. The call and the caller's converter
 * run on an RxJava io thread, and callbacks run on the main thread. Every failure becomes an
 * MHttpException: the HTTP code for a non-2xx reply, -1001 for an IOException and -1002 for
 * anything else. Each outcome hides progress, then calls the success or failure callback, then
 * onFinish.
 */
package com.evvevia.mhttplib;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 表单 POST 请求：后台线程取回 body 字符串并用调用方的转换器转换，回调在主线程
 */
public class MHttpRequest {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    public static <T> void post(final Context context, String url, Map<String, String> params,
                                Function<String, T> converter, boolean isShowProgress,
                                final MHttpResponseImpl<T> response) {
        // Progress shows only when requested and when the context itself implements
        // MActivityProgressAble. Otherwise progressAble stays null and finish does nothing.
        final MActivityProgressAble progressAble =
                isShowProgress && context instanceof MActivityProgressAble ? (MActivityProgressAble) context : null;
        if (progressAble != null)
            progressAble.showProgress();

        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Entries with a null value are left out of the form body.
            if (entry.getValue() != null)
                body.add(entry.getKey(), entry.getValue());
        }
        final Request request = new Request.Builder().url(url).post(body.build()).build();

        Observable.fromCallable(() -> execute(request))
                .map(converter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    finish(progressAble);
                    // The status passed is the constant 200 for any 2xx reply.
                    response.onSuccessResult(200, result);
                    response.onFinish();
                }, throwable -> {
                    finish(progressAble);
                    MHttpException exception = toException(throwable);
                    response.onFailure(context, exception.getCode(), exception);
                    response.onFinish();
                });
    }

    private static String execute(Request request) throws MHttpException {
        try (Response response = CLIENT.newCall(request).execute()) {
            // This MHttpException is not an IOException, so it passes the catch below carrying the
            // server's code. Try-with-resources closes the response on both paths.
            if (!response.isSuccessful())
                throw error(response.code(), "服务器异常");
            return response.body().string();
        } catch (java.io.IOException e) {
            throw error(-1001, "网络异常");
        }
    }

    private static MHttpException toException(Throwable throwable) {
        // Any other throwable maps to -1002. This includes an exception from the converter or a
        // null result, which RxJava map rejects.
        if (throwable instanceof MHttpException)
            return (MHttpException) throwable;
        return error(-1002, "解析数据失败");
    }

    private static MHttpException error(int code, String msg) {
        MHttpException exception = new MHttpException();
        exception.setCode(code);
        exception.setMsg(msg);
        exception.setDescription(msg);
        return exception;
    }

    private static void finish(MActivityProgressAble progressAble) {
        if (progressAble != null)
            progressAble.hideProgress();
    }
}
