package com.garnevio.ses.utils.main;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps the activity the user sees (sActivity) and whether the app is in the foreground.
 */
public class MyLifecycleHandler implements Application.ActivityLifecycleCallbacks {

    /**
     * 当前的 Activity: the last one created or resumed; null once it is destroyed.
     */
    public static Activity sActivity;

    /**
     * Both counts only ever grow.
     */
    private static int resumed;
    private static int paused;

    /**
     * This is true while one activity sits between onResume and onPause. For example, 3 resumes
     * and 2 pauses gives true.
     */
    public static boolean isApplicationInForeground() {
        return resumed > paused;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        sActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ++resumed;
        sActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ++paused;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the tracked activity clears it, so destroying an older activity after a newer one
        // resumed keeps the newer one.
        if (sActivity == activity) {
            sActivity = null;
        }
    }
}
