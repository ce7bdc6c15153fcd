package com.garnevio.ses.utils.common;

import android.content.Context;

import com.garnevio.ses.utils.main.MyLifecycleHandler;

/**
 * Foreground checks based on MyLifecycleHandler.
 */
public class CommonUtil {

    /**
     * 判断某个界面是否在前台: whether the app is in the foreground showing the activity of that
     * class name.
     */
    public static boolean isForeground(Context context, String className) {
        // Compares the full class name, package included, as getClass().getName() gives it. Gives
        // false when no activity is recorded.
        return MyLifecycleHandler.isApplicationInForeground() && MyLifecycleHandler.sActivity != null
                && MyLifecycleHandler.sActivity.getClass().getName().equals(className);
    }
}
