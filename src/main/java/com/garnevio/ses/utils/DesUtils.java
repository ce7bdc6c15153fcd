/*
 * Encrypts text with DES in ECB mode with PKCS5 padding under the fixed KEY and returns it as
 * Base64 without line breaks.
 */
package com.garnevio.ses.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES 加密 of the ferry QR code's content, the cipher text in Base64.
 */
public class DesUtils {

    private static final String KEY = "YOUR_DES_KEY";

    public static String encrypt(String data) throws Exception {
        // DESKeySpec uses only the first eight bytes of the key and throws if fewer are given; any
        // failure propagates to the caller.
        DESKeySpec spec = new DESKeySpec(KEY.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(spec));
        byte[] bytes = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
