/*
 * Null checks for strings and plain objects; a string of length zero also counts as empty.
 */
package com.evvevia.mutils;

/**
 * 字符串判断
 */
public class MStringUtil {

    /**
     * null 或 "" 为空
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isObjectNull(Object object) {
        return object == null;
    }
}
