package com.garnevio.ses.utils.common;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加密 of the passwords sent to the report and oil services, the cipher text in Base64.
 */
public class AESUtil {

    public static final String key0 = "YOUR_AES_KEY0_16";

    public static String Encrypt(String src, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The key's UTF-8 bytes are used as the AES key as they stand, so they must be 16, 24 or
        // 32 bytes or init throws.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        byte[] bytes = cipher.doFinal(src.getBytes(StandardCharsets.UTF_8));
        // NO_WRAP keeps the cipher text on one line.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
