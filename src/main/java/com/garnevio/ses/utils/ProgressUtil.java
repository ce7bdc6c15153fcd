/*
 * Shows long-valued progress on a ProgressBar, whose limits are int, by scaling max down and
 * keeping the divisor in the view's tag. calcProgressToViewAndMark must run first, because it sets
 * both max and the tag. updateProgressToViewWithMark then divides later values by that tag, and
 * does nothing while the tag is null.
 */
package com.garnevio.ses.utils;

import android.os.Build;
import android.widget.ProgressBar;

public class ProgressUtil {

    /**
     * 更新进度Mark到view（内存）
     */
    public static void updateProgressToViewWithMark(ProgressBar progressView, long value) {
        updateProgressToViewWithMark(progressView, value, true);
    }

    /**
     * 更新进度Mark到view（内存）
     */
    public static void updateProgressToViewWithMark(ProgressBar progressView, long value, boolean animate) {
        if (progressView.getTag() == null) {
            return;
        }

        int mark = (Integer) progressView.getTag();

        value/=mark;

        // The animated overload exists only from Android N; older versions set progress without
        // animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            progressView.setProgress((int) value, animate);
        } else {
            progressView.setProgress((int) value);
        }
    }

    /**
     * 计算进度值并设置到view
     */
    public static void calcProgressToViewAndMark(ProgressBar progressView, long value, long max) {
        calcProgressToViewAndMark(progressView, value, max, true);
    }

    /**
     * 计算进度值并设置到view
     */
    public static void calcProgressToViewAndMark(ProgressBar progressView, long value, long max, boolean animate) {
        int mark = ProgressUtil.reducePrecision(max);
        // For example, a max of 30,000,000,000 shrinks to 60,000,000, so the divisor is 500; a max
        // within int range, or zero, gives 1.
        int denominator = mark == 0 ? 1 : (int) (max / mark);
        progressView.setTag(denominator);
        value /= (long) denominator;

        progressView. setMax(mark);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            progressView.setProgress((int) value, animate);
        } else {
            progressView.setProgress((int) value);
        }
    }


    /**
     * 通过比例关系降低精度
     */
    private static int reducePrecision(long max) {
        if (max <= Integer.MAX_VALUE) {
            return (int) max;
        }

        int base = 10;
        // Each pass divides by a larger base, 10 then 50 then 250, until the value fits an int.
        while (max > Integer.MAX_VALUE) {
            max /= base;
            base *= 5;
        }

        return (int) max;
    }


}
