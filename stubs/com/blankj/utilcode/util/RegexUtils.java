// Stub: stands in for utilcode's util.RegexUtils (com.blankj:utilcode, served only in an androidx
// form): checks of a mobile number and of mainland ID card numbers.
package com.blankj.utilcode.util;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

public final class RegexUtils {
    /** 11 digits starting with 1. */
    private static final Pattern MOBILE_SIMPLE = Pattern.compile("^1\\d{10}$");
    /** area code (6), yymmdd, sequence (3). */
    private static final Pattern ID_CARD15 =
            Pattern.compile("^[1-9]\\d{7}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}$");
    /** area code (6), yyyymmdd (1800 to 2099), sequence (3), check character. */
    private static final Pattern ID_CARD18 =
            Pattern.compile("^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]$");
    /** The first two digits of the area code: the provinces, Taiwan, Hong Kong, Macao, abroad. */
    private static final Set<String> PROVINCES = new HashSet<>(Arrays.asList(
            "11", "12", "13", "14", "15", "21", "22", "23", "31", "32", "33", "34", "35", "36", "37",
            "41", "42", "43", "44", "45", "46", "50", "51", "52", "53", "54", "61", "62", "63", "64",
            "65", "71", "81", "82", "91"));
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    private RegexUtils() {
    }

    public static boolean isMobileSimple(CharSequence input) {
        return input != null && MOBILE_SIMPLE.matcher(input).matches();
    }

    public static boolean isIDCard15(CharSequence input) {
        return input != null && ID_CARD15.matcher(input).matches();
    }

    /** The 18-character form, with a known province and the ISO 7064 MOD 11-2 check character. */
    public static boolean isIDCard18Exact(CharSequence input) {
        if (input == null || !ID_CARD18.matcher(input).matches()) {
            return false;
        }
        String id = input.toString();
        if (!PROVINCES.contains(id.substring(0, 2))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        return Character.toUpperCase(id.charAt(17)) == CHECK[sum % 11];
    }
}
