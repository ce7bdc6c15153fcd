package com.garnevio.ses.utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串工具: phone numbers, masked numbers, times.
 */
public class StringUtil {

    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    // 手机号, 或带区号的座机号
    private static final Pattern PHONES = Pattern.compile("1[3-9]\\d{9}|0\\d{2,3}-?\\d{7,8}|\\d{7,8}");

    /**
     * 是否是手机号: 11 digits starting with 13 to 19.
     */
    public static boolean isPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /**
     * Finds the phone numbers in a contact text, in order.
     */
    public static List<String> RegexString(String str) {
        List<String> list = new ArrayList<>();
        // str must not be null. A text without numbers gives an empty list.
        Matcher m = PHONES.matcher(str);
        while (m.find()) {
            list.add(m.group());
        }
        return list;
    }

    /**
     * Formats a time given in milliseconds as yyyy-MM-dd HH:mm; a text that is not a number throws.
     */
    public static String getTime(String time) {
        // A new SimpleDateFormat on each call, since instances are not thread-safe. The time is
        // shown in the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(time)));
    }

    /**
     * 隐藏中间部分: keeps the first and last four characters and shows the rest as '*'.
     */
    public static String startToString(String str) {
        if (str == null) {
            return "";
        }
        // Eight characters or fewer are shown whole, as nothing would be left between the kept
        // ends.
        if (str.length() <= 8) {
            return str;
        }
        StringBuilder sb = new StringBuilder(str.substring(0, 4));
        // For example, "ABCDEFGHIJ" becomes "ABCD**GHIJ": one star for each hidden character.
        for (int i = 4; i < str.length() - 4; i++) {
            sb.append('*');
        }
        return sb.append(str.substring(str.length() - 4)).toString();
    }

    /**
     * Not null and not empty; with trim, a text of spaces counts as empty.
     */
    public static boolean isNotEmpty(String str, boolean trim) {
        if (str == null) {
            return false;
        }
        if (trim) {
            str = str.trim();
        }
        return str.length() > 0;
    }
}
