/*
 * Hashes a UTF-8 string with MD5 and writes the 16-byte digest as 32 uppercase hex characters; a
 * null input is hashed like "".
 */
package com.dalrebex.user.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要，返回 32 位大写十六进制（与修改支付密码时存下的 MD5.md5(..).toUpperCase() 同一写法）
 */
public class MD5Utils {
    public static String getMd5Value(String value) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest((value == null ? "" : value).getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff turns the signed byte into a value from 0 to 255.
                int i = b & 0xff;
                // Values below 16 get a leading zero: byte 10 becomes "0a", then "0A", so every
                // byte takes exactly two characters.
                if (i < 0x10) {
                    sb.append('0');
                }
                sb.append(Integer.toHexString(i));
            }
            return sb.toString().toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // Returns "" if the MD5 algorithm is unavailable.
            return "";
        }
    }
}
