/*
 * Encrypts text with DES in ECB mode with PKCS5 padding and returns Base64 without line breaks.
 * The key is built once in the constructor, and each encrypt call makes its own Cipher, so calls
 * share no mutable cipher state.
 */
package com.dalrebex.user.util;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES 加密（DES/ECB/PKCS5Padding），结果为 Base64 文本；密钥取 key 的前 8 个字节
 */
public class DesEncrypt {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private final SecretKey secretKey;

    public DesEncrypt(String key) {
        try {
            byte[] keyBytes = new byte[8];
            byte[] src = key == null ? new byte[0] : key.getBytes(UTF_8);
            // The UTF-8 key is cut to its first 8 bytes or padded with zero bytes: a 3-byte key
            // keeps those 3 bytes and zero-fills the remaining 5.
            System.arraycopy(src, 0, keyBytes, 0, Math.min(src.length, keyBytes.length));
            secretKey = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(keyBytes));
        } catch (Exception e) {
            // Key setup failures surface at construction time as an unchecked exception.
            throw new IllegalStateException("DES key", e);
        }
    }

    public String encrypt(String data) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            // Padding rounds up to whole 8-byte blocks: 5 input bytes encrypt to 8 bytes (12
            // Base64 characters), and 8 bytes encrypt to 16. A null input is encrypted like "".
            byte[] out = cipher.doFinal((data == null ? "" : data).getBytes(UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            // Any cipher failure is logged and returns "" instead of throwing.
            return "";
        }
    }
}
