/*
 * Persists the logged-in user as one Gson JSON string in a private preferences file. save writes
 * the string, logout deletes it, and each read parses a new model from it.
 */
package com.evvevia.bneco.common.data.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.evvevia.bneco.net.model.UserModel;
import com.google.gson.Gson;

/**
 * 登录用户的数据，保存在本地
 */
public class MUserData {

    private static final String NAME = "user_data";
    private static final String KEY_USER = "user";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static IUserData get(Context context) {
        return getModel(context);
    }

    /**
     * 没有登录时是空的用户
     */
    public static UserModel getModel(Context context) {
        String json = preferences(context).getString(KEY_USER, null);
        UserModel model = json == null ? null : new Gson().fromJson(json, UserModel.class);
        // Falls back to a new empty UserModel both when no JSON is stored and when Gson parses it
        // to null, so callers never get null here.
        return model == null ? new UserModel() : model;
    }

    public static void save(Context context, UserModel model) {
        preferences(context).edit().putString(KEY_USER, new Gson().toJson(model)).apply();
    }

    public static void logout(Context context) {
        preferences(context).edit().remove(KEY_USER).apply();
    }
}
