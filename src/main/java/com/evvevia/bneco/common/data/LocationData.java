/*
 * Keeps the current city and the last location in a private SharedPreferences file, one string per
 * key. Each setter uses apply(), which updates the in-memory copy at once and writes to disk in
 * the background.
 */
package com.evvevia.bneco.common.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 当前城市和定位，保存在本地
 */
public class LocationData {

    private static final String NAME = "location_data";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns an empty string when no city name has been saved; getCityId behaves the same way.
     */
    public static String getCityName(Context context) {
        return preferences(context).getString("city_name", "");
    }

    public static void setCityName(Context context, String cityName) {
        preferences(context).edit().putString("city_name", cityName).apply();
    }

    public static String getCityId(Context context) {
        return preferences(context).getString("city_id", "");
    }

    public static void setCityId(Context context, String cityId) {
        preferences(context).edit().putString("city_id", cityId).apply();
    }

    /**
     * Latitude and longitude use separate keys and separate apply() calls, so either one can be
     * written without the other.
     */
    public static void setLat(Context context, String lat) {
        preferences(context).edit().putString("lat", lat).apply();
    }

    public static void setLng(Context context, String lng) {
        preferences(context).edit().putString("lng", lng).apply();
    }
}
