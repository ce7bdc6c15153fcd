package com.garnevio.ses.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 加密/解密 what the app remembers (login name, password) and the local database's encrypted
 * columns: DES on the first eight bytes of the key, the cipher text in Base64.
 */
public class CodeUtil {

    private static final String ALGORITHM = "DES/ECB/PKCS5Padding";

    public static String encrypt(String data, String key) throws Exception {
        byte[] bytes = cipher(Cipher.ENCRYPT_MODE, key).doFinal(data.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * Expects Base64 without line breaks, as encrypt writes it; decoding and decryption errors
     * pass to the caller.
     */
    public static String decrypt(String data, String key) throws Exception {
        byte[] bytes = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(data, Base64.NO_WRAP));
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        // Only the first eight bytes of the key are used; a key shorter than eight bytes in UTF-8
        // makes this throw.
        DESKeySpec spec = new DESKeySpec(key.getBytes(StandardCharsets.UTF_8));
        // Both directions must use the same mode and padding; changing them leaves stored values
        // unreadable.
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(spec));
        return cipher;
    }
}
