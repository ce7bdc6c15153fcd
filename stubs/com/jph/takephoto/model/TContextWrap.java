// Replacement for TakePhoto's model.TContextWrap (com.jph.takephoto): the Activity or support
// Fragment that takes the photos and receives the results.
package com.jph.takephoto.model;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

public class TContextWrap {
    private final Activity activity;
    private final Fragment fragment;

    private TContextWrap(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static TContextWrap of(Activity activity) {
        return new TContextWrap(activity, null);
    }

    public static TContextWrap of(Fragment fragment) {
        return new TContextWrap(fragment.getActivity(), fragment);
    }

    public Activity getActivity() {
        return fragment != null ? fragment.getActivity() : activity;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public void requestPermissions(String[] permissions, int requestCode) {
        if (fragment != null) {
            fragment.requestPermissions(permissions, requestCode);
        } else {
            android.support.v4.app.ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }
}
