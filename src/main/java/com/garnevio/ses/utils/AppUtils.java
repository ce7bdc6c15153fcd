/*
 * Reads device and package facts: a device id with a fallback, the hex fingerprint of a package's
 * signing certificate under a chosen digest, and this app's version name. The two package lookups
 * catch their own failures and return null instead of throwing.
 */
package com.garnevio.ses.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.security.MessageDigest;

public class AppUtils {

    /**
     * 设备号: the phone's IMEI when it may be read, else the Android id.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getPhoneDeviceId(Context context) {
        String deviceId = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                // Without the phone permission this call can throw SecurityException, which is
                // caught so the Android id below is used instead.
                deviceId = tm.getDeviceId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (deviceId == null || deviceId.isEmpty()) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return deviceId;
    }

    /**
     * 签名指纹: the digest (for example "SHA1") of the package's first signature, as upper-case hex
     * pairs joined by ':'; null when it cannot be read.
     */
    public static String getSingInfo(Context context, String packageName, String type) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return null;
            }
            // An unknown digest name throws NoSuchAlgorithmException here, and an unknown package
            // throws NameNotFoundException earlier; both end in null.
            byte[] digest = MessageDigest.getInstance(type).digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < digest.length; i++) {
                if (i > 0) {
                    sb.append(':');
                }
                // Masking with 0xff turns the signed byte into 0..255, so -1 prints as FF; a
                // 20-byte SHA1 digest yields 59 characters.
                sb.append(String.format("%02X", digest[i] & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getVersionName(Context context) {
        try {
            // Flags 0 are enough because only versionName is read.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
