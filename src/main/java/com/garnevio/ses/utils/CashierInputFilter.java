package com.garnevio.ses.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * 金额/数量输入过滤: digits with at most one point, at most pointerLength digits after it, no
 * leading zero before another digit, and a value no larger than maxValue. Input that would break
 * these is dropped.
 */
public class CashierInputFilter implements InputFilter {

    private final Pattern mPattern;
    private final int maxValue;

    public CashierInputFilter(int pointerLength, int maxValue) {
        this.maxValue = maxValue;
        // With pointerLength 2, "0.55" and "12." pass, while "05" and "1.234" do not.
        mPattern = Pattern.compile("^(0|[1-9][0-9]*)(\\.[0-9]{0," + pointerLength + "})?$");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The rules are checked on the whole text as it would read after the edit: the kept start,
        // the new characters, then the kept rest.
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        // Deletions (start == end) and an emptied field always pass unchecked, so the user can
        // always clear or backspace.
        if (result.isEmpty() || start == end) {
            return null;
        }
        // The pattern is checked first, so parseDouble only sees a valid number; returning ""
        // drops the typed characters.
        if (!mPattern.matcher(result).matches() || Double.parseDouble(result) > maxValue) {
            return "";
        }
        return null;
    }
}
