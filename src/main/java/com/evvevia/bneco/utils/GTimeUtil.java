package com.evvevia.bneco.utils;

import com.evvevia.mutils.MNumberUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class GTimeUtil {
    private GTimeUtil() {
    }

    /**
     * 将字符串转为时间戳
     *
     * @param dateStr
     * @return 毫秒时间戳，解析失败时为 -1
     */
    public static long dateToStamp(String dateStr) {
        // A new formatter is built on each call because SimpleDateFormat keeps mutable state
        // between calls.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date;
        long time = -1;
        try {
            date = simpleDateFormat.parse(dateStr);
            time = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 将时间戳转为字符串
     *
     * @param second
     * @param format 例如："yyyy-MM-dd HH:mm:ss"
     * @return
     */
    public static String stampToDate(String second, String format) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        // The input counts seconds and Date takes milliseconds, so "1500000000" becomes
        // 1500000000000 ms.
        long millis = MNumberUtil.convertTolong(second) * 1000;
        Date date = new Date(millis);
        String res = simpleDateFormat.format(date);
        return res;
    }

    /**
     * 格式为 yyyy-MM-dd HH:mm:ss
     *
     * @param second
     * @return
     */
    public static String stampToDate(String second) {
        return stampToDate(second, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 秒转为时间，格式为 HH:mm:ss
     *
     * @param second
     * @return
     */
    public static String stampToTime(long second) {
        return stampToTime(String.valueOf(second));
    }

    /**
     * 秒转为时间，格式为 HH:mm:ss
     *
     * @param second
     * @return
     */
    public static String stampToTime(String second) {
        // The stamp is formatted as a time of day in the default time zone, so it only reads as an
        // elapsed duration if that zone has no offset.
        return stampToDate(second, "HH:mm:ss");
    }

    /**
     * 获取小时
     *
     * @param second
     * @return
     */
    public static String stampToHour(String second) {
        return stampToDate(second, "HH");
    }

    /**
     * 获取分钟
     *
     * @param second
     * @return
     */
    public static String stampToMinute(String second) {
        return stampToDate(second, "mm");
    }

    /**
     * 获取秒
     *
     * @param second
     * @return
     */
    public static String stampToSecond(String second) {
        // "ss" pads the seconds as the minute and hour patterns do, so 5 seconds gives "05".
        return stampToDate(second, "ss");
    }
}
