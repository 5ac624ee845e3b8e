package com.dalrebex.utils;

public class StringUtils {

    /**
     * null 或长度为 0 时返回 true(只有空格不算空)。
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}
