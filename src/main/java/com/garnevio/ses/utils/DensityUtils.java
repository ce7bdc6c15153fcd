/*
 * Converts dp to whole pixels by screen density; adding 0.5 before the cast rounds, so 3 dp at 1.5
 * gives 5.
 */
package com.garnevio.ses.utils;

import android.content.Context;

public class DensityUtils {

    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
