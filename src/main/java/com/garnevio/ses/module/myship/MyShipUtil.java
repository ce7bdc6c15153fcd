/*
 * Static helpers that turn raw strings into display values: a coordinate scaled down by 600000, a
 * lowercase hex MD5 digest, and a seconds timestamp formatted as date and time. Bad numbers print
 * a stack trace and return "0" or an empty string; MD5 returns null on failure.
 */
package com.garnevio.ses.module.myship;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MyShipUtil {

    /**
     * Formats in the device's default time zone.
     */
    public static final SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static String LonLatConvert(String val) {
        String result = "0";
        try {
            // Divides by 10000 then by 60, so "69840000" gives 116.4; a null val throws
            // NullPointerException, which is not caught.
            result = String.valueOf(Double.valueOf(Double.valueOf(Double.parseDouble(val) / 10000) / 60));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 转换MD5
     */
    public static final String MD5(String s) {
        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            byte[] btInput = s.getBytes();
            // 获得MD5摘要算法的 MessageDigest 对象
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            // 使用指定的字节更新摘要
            mdInst.update(btInput);
            // 获得摘要
            byte[] md = mdInst.digest();
            // 把摘要转换成十六进制的字符串形式
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // High nibble first; & 0xf drops the sign bits that >>> brings in for negative
                // bytes, so byte 0xff gives "ff".
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String postTimeConvert(String val) {
        String result = "";
        try {
            // val counts seconds, scaled to the milliseconds Date expects.
            Date date=new Date(Long.parseLong(val)*1000);
            result=format.format(date);
        }catch (NumberFormatException e){
            e.printStackTrace();
        }

        return result;
    }
}
