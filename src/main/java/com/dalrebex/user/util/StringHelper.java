/*
 * getPingYin turns text into a lowercase pinyin key. It first tries icuPinyin, which loads
 * android.icu.text.Transliterator by reflection once and caches it in static fields. Otherwise it
 * works character by character: ASCII letters and digits are kept, Chinese characters go through
 * firstLetter and the AREA_CODE and LETTERS tables, and everything else is dropped.
 */
package com.dalrebex.user.util;

import android.text.TextUtils;

import java.lang.reflect.Method;
import java.nio.charset.Charset;

/**
 * 汉字转拼音（小写、无空格）。系统有 ICU 音译器（Android 10 起）时得到全拼；
 * 否则每个汉字取其拼音首字母（按 GB2312 一级汉字区位判断）。
 */
public class StringHelper {

    /**
     * The cached transliterator and its method; the transliterator stays null when ICU could not
     * be loaded.
     */
    private static Object transliterator;
    private static Method transliterate;
    /**
     * Set on the first call, so a failed lookup is not retried for the rest of the process.
     */
    private static boolean triedIcu;

    public static String getPingYin(String src) {
        if (TextUtils.isEmpty(src)) {
            return "";
        }
        // A null result means there is no transliterator or the call failed, and selects the
        // fallback; an ICU result, even an empty one, is returned as it is.
        String full = icuPinyin(src);
        if (full != null) {
            return full;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < src.length(); i++) {
            char c = src.charAt(i);
            // ASCII punctuation and spaces are dropped and letters are lowercased, so "A-1"
            // becomes "a1".
            if (c < 128) {
                if (Character.isLetterOrDigit(c)) {
                    sb.append(Character.toLowerCase(c));
                }
            } else {
                char first = firstLetter(c);
                if (first != 0) {
                    sb.append(first);
                }
            }
        }
        return sb.toString();
    }

    /**
     * synchronized protects the one-time setup of the static fields when several threads make
     * their first call at once.
     */
    private static synchronized String icuPinyin(String src) {
        if (!triedIcu) {
            triedIcu = true;
            try {
                Class<?> cls = Class.forName("android.icu.text.Transliterator");
                // The rule chain converts Han characters to Latin pinyin, strips accents down to
                // ASCII, and lowercases the result.
                transliterator = cls.getMethod("getInstance", String.class)
                        .invoke(null, "Han-Latin; Latin-ASCII; Lower");
                transliterate = cls.getMethod("transliterate", String.class);
            } catch (Throwable e) {
                transliterator = null;
            }
        }
        if (transliterator == null) {
            return null;
        }
        try {
            String s = (String) transliterate.invoke(transliterator, src);
            // Removing everything outside a-z and 0-9 drops the spaces between syllables and any
            // punctuation.
            return s == null ? null : s.replaceAll("[^a-z0-9]", "");
        } catch (Throwable e) {
            return null;
        }
    }

    /** GB2312 一级汉字按拼音排序，各首字母的起始区位码 */
    private static final int[] AREA_CODE = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787,
            3106, 3212, 3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final char[] LETTERS = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j',
            'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z'};

    private static char firstLetter(char c) {
        byte[] bytes;
        try {
            // A character GB2312 cannot encode becomes a one-byte replacement, which the length
            // check below rejects.
            bytes = String.valueOf(c).getBytes(Charset.forName("GB2312"));
        } catch (Exception e) {
            return 0;
        }
        if (bytes.length < 2) {
            return 0;
        }
        // Each byte minus 160 gives a row and a column: bytes 0xB0 0xA1 give 16 * 100 + 1 = 1601.
        int code = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
        // LETTERS has one entry fewer than AREA_CODE, so AREA_CODE[i + 1] stays in range and its
        // last value closes the final interval; codes outside the table return 0 and are skipped
        // by the caller.
        for (int i = 0; i < LETTERS.length; i++) {
            if (code >= AREA_CODE[i] && code < AREA_CODE[i + 1]) {
                return LETTERS[i];
            }
        }
        return 0;
    }
}
