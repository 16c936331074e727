package com.evvevia.mutils;

import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 用户验证
 */
public class MVerifyUtil {

    private final static String TAG = MVerifyUtil.class.getSimpleName();

    /**
     * 校验邮箱
     *
     * @param str 邮箱
     * @return {@code true}: 匹配<br>{@code false}: 不匹配
     */
    public static boolean isEmail(String str) {
        String regex = "^[a-z0-9A-Z]([-|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
        return patternMatcher(regex, str);
    }

    /**
     * 校验手机号
     *
     * @param str
     * @return {@code true}: 匹配<br>{@code false}: 不匹配
     */
    public static boolean isMobile(String str) {
        // The whole string must be 11 digits: a 1, then 3, 4, 5, 7 or 8, then nine more digits.
        String regex = "^1(3|4|5|7|8)\\d{9}$";
        return patternMatcher(regex, str);
    }

    /**
     * 校验URL
     *
     * @param str 最简单的url
     * @return {@code true}: 匹配<br>{@code false}: 不匹配
     */
    public static boolean isWebsite(String str) {
        String regex = "[a-zA-Z]+://[^\\s]*";
        return patternMatcher(regex, str);
    }

    /**
     * The whole string must match. A bad pattern or any exception thrown while matching (such as a
     * null str) returns false.
     */
    public static boolean patternMatcher(String regex, String str) {
        boolean match = false;
        try {
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(str);
            match = matcher.matches();
        } catch (Exception e) {
            Log.e(TAG, "正则表达式处理错误");
            e.printStackTrace();
        }
        return match;
    }

    /**
     * Unlike patternMatcher, a match anywhere inside str is enough.
     */
    public static boolean patternFind(String regex, String str) {

        boolean match = false;
        try {
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(str);
            match = matcher.find();
        } catch (Exception e) {
            Log.e(TAG, "正则表达式处理错误");
            e.printStackTrace();
        }

        return match;
    }

    /*
    * 是否为正整数 包含 0
    * */
    public static boolean isPositiveWholeNumber(String str) {

        String regex = "^[1-9]\\d*|0$";
        return patternMatcher(regex, str);
    }


    /*
    * 验证邮政编码
    * */
    public static boolean isPostcode(String string) {
        // Under matches(), this accepts exactly six digits.
        String regex = "[0-9]\\d{5}(?!\\d)";
        return patternMatcher(regex, string);
    }

    /**
     * 只能由数字或字母组成,长度 6-20
     *
     * @param str 密码
     * @return {@code true}: 匹配<br>{@code false}: 不匹配
     */
    public static boolean isPwd(String str) {

        return isPwd(str, 6, 20);
    }

    /**
     * 只能由数字或字母组成
     *
     * @param str      密码
     * @param minCount 密码长度最小值
     * @param maxCount 密码长度最大值
     * @return {@code true}: 匹配<br>{@code false}: 不匹配
     */
    public static boolean isPwd(String str, int minCount, int maxCount) {

        // Non-positive bounds fall back to 6 and 20. For example, isPwd(s, 0, 8) checks 6 to 8
        // characters. A min above max makes an invalid pattern, which returns false.
        if (minCount <= 0) {
            minCount = 6;
        }

        if (maxCount <= 0) {
            maxCount = 20;
        }

        String regex = "^[0-9a-zA-Z]{" + minCount + "," + maxCount + "}$";
        return patternMatcher(regex, str);
    }

    /**
     * 字符串是否只是由数字 英文字母 汉字 组成
     *
     * @param string
     * @return
     */
    public static boolean isNumberLetterChinese(String string) {

        String regex = "^[\\u4e00-\\u9fa5a-zA-Z0-9]+$";
        return patternMatcher(regex, string);
    }

    /**
     * 验证车牌号
     *
     * @param carNumber
     * @return
     */
    public static boolean isCarNumber(String carNumber) {

        // The plate must be exactly 7 characters: a region character, a letter, four letters or
        // digits, then a final letter, digit or suffix character.
        String regex = "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领A-Z]{1}[A-Z]{1}[A-Z0-9]{4}[A-Z0-9挂学警港澳]{1}$";
        return patternMatcher(regex, carNumber);
    }

    /**
     * 拆分车牌号 小于七位时 返回  空字符串
     *
     * @param carNumber 车牌号
     * @return String[] 0 后6位之前的部分 1 后6位的第1位 2 最后5位
     **/
    public static String[] getCarNumberConstitute(String carNumber) {

        //分离后 6位编号
        String[] carNumberSplit = new String[3];
        String carNumberHeader = "";
        String carNumberLast = "";
        String carNumberRight = "";
        // Input shorter than 7 characters gives three empty strings. For example, "京A12345" yields
        // {"京", "A", "12345"}. A null carNumber throws here.
        if (carNumber.length() >= 7) {
            carNumberRight = carNumber.substring(carNumber.length() - 5);
            carNumberLast = carNumber.substring(carNumber.length() - 6, carNumber.length() - 5);
            carNumberHeader = carNumber.substring(0, carNumber.length() - 6);
        }
        carNumberSplit[0] = carNumberHeader;
        carNumberSplit[1] = carNumberLast;
        carNumberSplit[2] = carNumberRight;
        return carNumberSplit;
    }


    public static boolean hasLowercaseLetter(String string) {

        // Returns true if any lowercase ASCII letter appears anywhere in the string.
        String regex = "[a-z]";
        return patternFind(regex, string);
    }
}
