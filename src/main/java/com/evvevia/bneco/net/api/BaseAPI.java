/*
 * Base for the API classes. Subclasses build a field map with params and then call post, which
 * adds the user id, joins the path to the base URL and hands the request, with a GJsonConverter
 * for the reply type, to MHttpRequest.
 */
package com.evvevia.bneco.net.api;

import android.content.Context;

import com.evvevia.bneco.common.data.user.MUserData;
import com.evvevia.bneco.net.GJsonConverter;
import com.evvevia.bneco.net.GResultModel;
import com.evvevia.mhttplib.MHttpRequest;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 接口的公共请求：参数 POST 到 接口地址 + 路径，结果由 GJsonConverter 转换
 */
public abstract class BaseAPI {

    /** 接口地址的设置：系统属性 bneco.api.base，没有设置时是产品的服务器 */
    public static final String KEY_BASE_URL = "bneco.api.base";
    private static final String DEFAULT_BASE_URL = "http://app.company.example/";

    protected Context context;

    public BaseAPI(Context context) {
        this.context = context;
    }

    /**
     * The system property is read on every call, so a change applies to later requests. Paths have
     * no leading slash, so the base URL must end with one.
     */
    public static String getBaseUrl() {
        return System.getProperty(KEY_BASE_URL, DEFAULT_BASE_URL);
    }

    /**
     * @param keyValues 参数名和参数值交替
     */
    protected static Map<String, String> params(Object... keyValues) {
        Map<String, String> params = new LinkedHashMap<>();
        // Walks the arguments in pairs, so with an odd count the last key is dropped: ("a",1,"b")
        // gives {a="1"}. A null value stays null, and a repeated key keeps its first position with
        // the last value.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            Object value = keyValues[i + 1];
            params.put(String.valueOf(keyValues[i]), value == null ? null : String.valueOf(value));
        }
        return params;
    }

    protected <T> void post(String path, Map<String, String> params, TypeToken<GResultModel<T>> type,
                            MHttpResponseImpl<T> response) {
        post(path, params, type, true, response);
    }

    protected <T> void post(String path, Map<String, String> params, TypeToken<GResultModel<T>> type,
                            boolean isShowProgress, MHttpResponseImpl<T> response) {
        // Adds userid only when the caller has not already put one, and it changes the caller's
        // map.
        if (!params.containsKey("userid"))
            params.put("userid", MUserData.get(context).getMUserId());
        MHttpRequest.post(context, getBaseUrl() + path, params, new GJsonConverter<T>(type), isShowProgress, response);
    }
}
