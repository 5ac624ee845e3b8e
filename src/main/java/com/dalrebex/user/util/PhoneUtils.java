/*
 * Checks whether a string is an 11-digit mobile number matching MOBILE.
 */
package com.dalrebex.user.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 手机号校验
 */
public class PhoneUtils {
    /** 11 位，以 1 开头，第二位 3-9 */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobile(String number) {
        // Surrounding spaces are trimmed before matching; a null or empty string gives false.
        return !TextUtils.isEmpty(number) && MOBILE.matcher(number.trim()).matches();
    }
}
