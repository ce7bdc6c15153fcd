/*
 * Encrypts text with AES in ECB mode with PKCS5 padding and returns Base64 without line breaks,
 * and reverses that. Both public methods build a fresh Cipher through cipher() on each call, and
 * turn any exception into a printed stack trace and a null result.
 */
package com.garnevio.ses.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加密/解密 on a 16-byte key, the cipher text in Base64; null when it fails.
 */
public class AesUtil {

    private static final String ALGORITHM = "AES/ECB/PKCS5Padding";

    public static String aesEncrypt(String content, String key) {
        try {
            byte[] bytes = cipher(Cipher.ENCRYPT_MODE, key).doFinal(content.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String aesDecrypt(String content, String key) {
        try {
            byte[] bytes = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(content, Base64.NO_WRAP));
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        // A key whose UTF-8 bytes are not 16, 24 or 32 long makes init throw, so the public method
        // returns null.
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return cipher;
    }
}
