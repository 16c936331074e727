/*
 * Parses a raw JSON response into a GResultModel described by the given TypeToken and either
 * returns its payload or throws MHttpException, as an RxJava Function for a map step. Status 1
 * means success; any other status, a null result or a parsing error becomes an exception with a
 * code and message.
 */
package com.evvevia.bneco.net;

import com.evvevia.mhttplib.MHttpException;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.lang.reflect.Type;

/**
 * 数据转换器
 */
public class GJsonConverter<T> implements Function<String, T> {

    private static final String TAG = GJsonConverter.class.getSimpleName();

    private Type type;

    /**
     * 基本类型
     */
    public GJsonConverter(TypeToken type) {
        // The token must describe GResultModel or a subtype, since apply assigns the parsed object
        // to that type.
        this.type = type.getType();
    }

    /**
     * 转换数据
     */
    @Override
    public T apply(@NonNull String response) throws Exception {
        // These defaults are used when parsing fails or yields null, for example from an empty
        // response.
        int code = -1002;
        String msg = "解析数据失败";
        try {
            Gson gson = new GsonBuilder().serializeNulls().create();
            GResultModel result = gson.fromJson(response, this.type);

            if (result != null && result.getStatus() == 1) {
                // When data is null the message string is returned instead, cast unchecked to T.
                return (T) (result.getData() == null ? result.getMsg() : result.getData());
            } else {
                if (result != null) {
                    // A server error keeps its own status and message: {"status":0,"msg":"x"}
                    // throws with code 0 and message "x".
                    code = result.getStatus();
                    msg = result.getMsg();
                }
            }
        } catch (Exception e) {
            // Malformed JSON or a mismatched type ends here, giving code -1002 with the default
            // message.
            code = -1002;
            e.printStackTrace();
        }

        MHttpException mHttpException = new MHttpException();
        mHttpException.setCode(code);
        mHttpException.setMsg(msg);
        mHttpException.setDescription(msg);
        throw mHttpException;
    }

}
