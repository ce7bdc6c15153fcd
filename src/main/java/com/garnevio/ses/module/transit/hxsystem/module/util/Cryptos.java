package com.garnevio.ses.module.transit.hxsystem.module.util;

import android.util.Base64;

import java.nio.charset.Charset;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密工具：the arguments of the diversion (分流) system's calls are AES encrypted and sent as
 * Base64 text.
 */
public class Cryptos {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * AES (ECB, PKCS5 padding) of the UTF-8 text, as Base64 without line breaks. The key is the
     * UTF-8 bytes of the key text, cut or padded with zeros to 16 bytes (AES-128).
     */
    public static String aesEncryptByBase64(String input, String key) throws Exception {
        // ECB takes no IV, so init needs only the key. The same text and key always give the same
        // output.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key.getBytes(UTF_8), 16), "AES"));
        // NO_WRAP keeps long outputs on one line, without the break every 76 characters that
        // Base64.DEFAULT adds.
        return Base64.encodeToString(cipher.doFinal(input.getBytes(UTF_8)), Base64.NO_WRAP);
    }
}
