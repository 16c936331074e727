/*
 * Keeps search history as one JSON array of strings in a private SharedPreferences file. Each read
 * parses a fresh list with Gson. add reads that list, moves the keyword to the front, trims to the
 * limit and writes the whole array back; clear deletes the key.
 */
package com.evvevia.bneco.app.common.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索记录，保存在本地：最新的在前，同一个关键字只留一条，最多 MAX_COUNT 条
 */
public class SearchHelper {

    private static final String NAME = "search_history";
    private static final String KEY_LIST = "list";
    private static final int MAX_COUNT = 10;

    private SharedPreferences preferences;

    public SearchHelper(Context context) {
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * 全部搜索记录（新的列表，最新的在前）
     */
    public List<String> getList() {
        String json = preferences.getString(KEY_LIST, null);
        // Both an absent key and a JSON value that parses to null fall back to a new empty list,
        // so callers always get a mutable list.
        List<String> list = json == null ? null : new Gson().<List<String>>fromJson(json, new TypeToken<List<String>>() {}.getType());
        return list == null ? new ArrayList<String>() : list;
    }

    /**
     * 记一次搜索；空的关键字不记
     */
    public void add(String keyword) {
        if (keyword == null || keyword.trim().isEmpty())
            return;
        // Trimming before the lookup means " a " and "a" count as the same keyword.
        keyword = keyword.trim();
        List<String> list = getList();
        // Removing any earlier copy before inserting at index 0 moves a repeat to the front:
        // history [b, a, c] plus "a" becomes [a, b, c].
        list.remove(keyword);
        list.add(0, keyword);
        // Drops entries from the end, which are the oldest: with 10 stored and a new keyword, the
        // eleventh item is removed.
        while (list.size() > MAX_COUNT)
            list.remove(list.size() - 1);
        save(list);
    }

    /**
     * 清空搜索记录
     */
    public void clear() {
        preferences.edit().remove(KEY_LIST).apply();
    }

    private void save(List<String> list) {
        preferences.edit().putString(KEY_LIST, new Gson().toJson(list)).apply();
    }
}
