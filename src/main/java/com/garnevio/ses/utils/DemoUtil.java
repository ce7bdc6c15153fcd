/*
 * Sets a progress bar to the finished share of a transfer, scaled to the bar's max: 50 of 200 on a
 * max of 100 gives 25. A total of zero or less leaves the bar unchanged.
 */
package com.garnevio.ses.utils;

import android.widget.ProgressBar;

/**
 * 下载进度
 */
public class DemoUtil {

    public static void calcProgressToView(ProgressBar progressBar, long offset, long total) {
        if (total <= 0) {
            return;
        }
        float percent = (float) offset / total;
        progressBar.setProgress((int) (percent * progressBar.getMax()));
    }
}
