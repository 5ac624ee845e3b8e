// Stand-in for the com.c.util utility jar's StringUtil (not served by any registry): only the members this app calls.
package com.c.util;

public class StringUtil {

    private StringUtil() {
    }

    /** True for null, for text that is empty or only blanks, and for the text "null". */
    public static boolean isStringEmpty(String str) {
        if (str == null) {
            return true;
        }
        String s = str.trim();
        return s.length() == 0 || "null".equalsIgnoreCase(s);
    }
}
