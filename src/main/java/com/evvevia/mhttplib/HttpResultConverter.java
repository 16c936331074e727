package com.evvevia.mhttplib;

import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class HttpResultConverter<T> implements Function<String,T> {

    private static final String TAG = HttpResultConverter.class.getSimpleName();
    private Gson gson;

    public HttpResultConverter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public T apply(@NonNull String json) throws Exception {

        // The target type is the type argument T of an anonymous subclass, as in
        // new HttpResultConverter<Model>(gson) {}; a plain instance has none to read.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];

        MHttpException error = new MHttpException();
        try {
            return gson.fromJson(json, type);
        } catch (Exception e) {
            String msg = "解析异常";
            Log.e(TAG, msg);
            // Any parse failure is rethrown as MHttpException with code -1002. The cause is only
            // printed and is not chained.
            error.setCode(-1002);
            error.setMsg(msg);
            error.setDescription(msg);
            e.printStackTrace();
        }
        // This line is reached only when parsing threw.
        throw error;
    }


}
