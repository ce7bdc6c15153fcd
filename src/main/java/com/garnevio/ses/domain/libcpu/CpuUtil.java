/*
 * Maps the device's primary ABI to one of four fixed names, defaulting to armeabi-v7a.
 */
package com.garnevio.ses.domain.libcpu;

import android.os.Build;
import android.text.TextUtils;

public final class CpuUtil {

    private CpuUtil() {}

    /**
     * 获取指令类型
     *
     * @return 指令类型，未识别时为 armeabi-v7a
     */
    public static String getCpuType() {
        String cpuType = "armeabi-v7a";
        String abi = Build.CPU_ABI;
        // Both 32-bit ARM values give armeabi-v7a; a null or unlisted ABI keeps the default.
        if (TextUtils.equals(abi, "armeabi-v7a") || TextUtils.equals(abi, "armeabi")) {
            cpuType = "armeabi-v7a";
        } else if (TextUtils.equals(abi, "x86")) {
            cpuType = "x86";
        } else if (TextUtils.equals(abi, "x86_64")) {
            // Hyphen, not the platform's underscore: x86_64 yields x86-64.
            cpuType = "x86-64";
        } else if (TextUtils.equals(abi, "arm64-v8a")) {
            cpuType = "arm64-v8a";
        }
        return cpuType;
    }
}
