/*
 * Turns a string into the first letter of each character's pinyin, one character at a time, by
 * asking StringHelper.getPingYin about each non-ASCII character. ASCII characters, and characters
 * whose spelling comes back empty, are kept unchanged; null or empty input gives "".
 */
package com.dorvivia;

import android.text.TextUtils;

import com.dalrebex.user.util.StringHelper;

/**
 * 汉字转拼音首字母（小写），如 "北京" -> "bj"；非汉字原样保留。
 */
public class PingYinUtil {

    public static String converterToFirstSpell(String chines) {
        StringBuilder sb = new StringBuilder();
        if (TextUtils.isEmpty(chines)) {
            return sb.toString();
        }
        for (int i = 0; i < chines.length(); i++) {
            char c = chines.charAt(i);
            String spell = c < 128 ? "" : StringHelper.getPingYin(String.valueOf(c));
            sb.append(spell.length() > 0 ? spell.charAt(0) : c);
        }
        return sb.toString();
    }
}
