package com.ralnerel.water.utils;

public class StringUtils {

    /**
     * True for null, "" and text of only whitespace.
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().isEmpty();
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }
}
