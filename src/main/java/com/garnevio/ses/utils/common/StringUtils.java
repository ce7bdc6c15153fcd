package com.garnevio.ses.utils.common;

import java.util.regex.Pattern;

/**
 * 字符串判断
 */
public class StringUtils {

    /**
     * ASCII digits only. "" fails, and so do "-1" and "+1", since no sign is allowed.
     */
    private static final Pattern NUMBER = Pattern.compile("^[0-9]+$");
    /**
     * A point needs digits on both sides, so "1." and ".5" fail.
     */
    private static final Pattern NUMBER2 = Pattern.compile("^[0-9]+(\\.[0-9]+)?$");

    /**
     * null 或 "" 为空; a string of spaces is not empty.
     */
    public static boolean isStrEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isStrNotEmpty(String str) {
        return !isStrEmpty(str);
    }

    /**
     * 是否是整数 (digits only)
     */
    public static boolean isNumber(String str) {
        return str != null && NUMBER.matcher(str).matches();
    }

    /**
     * 是否是数字, 整数或小数, e.g. "12" or "1.5"
     */
    public static boolean isNumber2(String str) {
        return str != null && NUMBER2.matcher(str).matches();
    }
}
