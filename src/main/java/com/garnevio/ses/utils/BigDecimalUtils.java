package com.garnevio.ses.utils;

import java.math.BigDecimal;

/**
 * 精确计算: amounts given and returned as text, rounded half up to the given scale.
 */
public class BigDecimalUtils {

    public static String add(String v1, String v2, int scale) {
        // Text that is not a number, such as "" or "abc", throws NumberFormatException to the
        // caller. For example, add("1.005", "0", 2) gives "1.01".
        return new BigDecimal(v1).add(new BigDecimal(v2)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static String sub(String v1, String v2, int scale) {
        return new BigDecimal(v1).subtract(new BigDecimal(v2)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static String mul(String v1, String v2, int scale) {
        return new BigDecimal(v1).multiply(new BigDecimal(v2)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static String div(String v1, String v2, int scale) {
        // The quotient is rounded straight to scale, so div("1", "3", 2) gives "0.33". A zero
        // divisor throws ArithmeticException.
        return new BigDecimal(v1).divide(new BigDecimal(v2), scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * true when v1 is greater than v2.
     */
    public static boolean compare(String v1, String v2) {
        // compareTo ignores scale, so "2.0" against "2.00" gives false.
        return new BigDecimal(v1).compareTo(new BigDecimal(v2)) > 0;
    }
}
