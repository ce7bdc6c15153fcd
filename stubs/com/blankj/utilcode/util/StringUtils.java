// Stub: stands in for utilcode's util.StringUtils (com.blankj:utilcode, served only in an
// androidx form).
package com.blankj.utilcode.util;

public final class StringUtils {
    private StringUtils() {
    }

    /** True for null or a string of length 0. */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
