/*
 * Passes a click to singleClick only if no click was handled in the last delay milliseconds. For
 * example, with a delay of 1000, clicks at 5000 and 6000 pass and a click at 5600 is dropped.
 */
package com.garnevio.ses.activity.face.Insight;

import android.os.SystemClock;
import android.view.View;

/**
 * 防重复点击：上次处理后 delay 毫秒内的点击被忽略，其余交给 singleClick。
 */
public abstract class OnClickEvent implements View.OnClickListener {

    private final long delay;
    private long lastClick;

    public OnClickEvent(long delay) {
        this.delay = delay;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // A lastClick of 0 lets the first click through.
        if (lastClick == 0 || now - lastClick >= delay) {
            lastClick = now;
            singleClick(v);
        }
    }

    public abstract void singleClick(View v);
}
