// Part of the UpdatePlugin replacement (org.lzh.framework.updatepluginlib): finds the running
// Application and follows which Activity is in front, so that the update dialogs have a window.
// It starts following when UpdateConfig is first read (in the Application's onCreate).
package org.lzh.framework.updatepluginlib.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

public class ActivityManager implements Application.ActivityLifecycleCallbacks {
    private static final ActivityManager INSTANCE = new ActivityManager();

    private Application application;
    private WeakReference<Activity> top = new WeakReference<Activity>(null);

    public static ActivityManager get() {
        return INSTANCE;
    }

    public synchronized Application application() {
        if (application == null) {
            try {
                application = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                throw new IllegalStateException("no running Application", e);
            }
            application.registerActivityLifecycleCallbacks(this);
        }
        return application;
    }

    public Activity topActivity() {
        Activity activity = top.get();
        return activity == null || activity.isFinishing() ? null : activity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        top = new WeakReference<Activity>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        top = new WeakReference<Activity>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (top.get() == activity) {
            top = new WeakReference<Activity>(null);
        }
    }
}
