/*
 * Parses numbers leniently and does double arithmetic through BigDecimal.valueOf. That method uses
 * each double's shortest decimal string, which avoids binary rounding artifacts. String overloads
 * parse their arguments first.
 */
package com.evvevia.mutils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数字转换与计算, 转换失败返回 0
 */
public class MNumberUtil {

    public static int convertToint(String str) {
        try {
            // Surrounding spaces are trimmed. Null, empty or malformed text returns 0; for
            // example, " 12 " gives 12 and "1.5" gives 0.
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static long convertTolong(String str) {
        try {
            return Long.parseLong(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static double convertTodouble(String str) {
        try {
            return Double.parseDouble(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 加
     */
    public static double sum(double d1, double d2) {
        // Example: 0.1 + 0.2 returns 0.3, where plain double addition gives 0.30000000000000004.
        return BigDecimal.valueOf(d1).add(BigDecimal.valueOf(d2)).doubleValue();
    }

    /**
     * 减
     */
    public static double sub(double d1, double d2) {
        return BigDecimal.valueOf(d1).subtract(BigDecimal.valueOf(d2)).doubleValue();
    }

    public static double sub(String d1, String d2) {
        return sub(convertTodouble(d1), convertTodouble(d2));
    }

    /**
     * 乘
     */
    public static double mul(double d1, double d2) {
        return BigDecimal.valueOf(d1).multiply(BigDecimal.valueOf(d2)).doubleValue();
    }

    public static double mul(String d1, String d2) {
        return mul(convertTodouble(d1), convertTodouble(d2));
    }

    /**
     * 保留两位小数, 例如 5 -> "5.00"
     */
    public static String format2Decimal(double d) {
        // Works on the double's decimal string, so 2.345 rounds half up to "2.35".
        return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String format2Decimal(String str) {
        return format2Decimal(convertTodouble(str));
    }
}
