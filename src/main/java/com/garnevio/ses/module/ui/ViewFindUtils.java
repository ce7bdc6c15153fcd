package com.garnevio.ses.module.ui;

import android.view.View;

/**
 * Looks a view up under a parent, typed as the caller's variable.
 */
public class ViewFindUtils {

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View view, int id) {
        // The cast is not checked here. A wrong target type throws ClassCastException where the
        // result is assigned.
        return (T) view.findViewById(id);
    }
}
