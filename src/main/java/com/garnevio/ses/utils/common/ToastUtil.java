package com.garnevio.ses.utils.common;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示
 */
public class ToastUtil {

    private static Toast toast;

    public static void makeText(Context context, String msg) {
        // Each call shows a new long toast; earlier ones are not cancelled and wait in turn.
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * 短提示; a new text replaces the one still showing instead of queueing behind it.
     */
    public static void makeTextFast(Context context, String msg) {
        if (toast != null) {
            toast.cancel();
        }
        // The application context keeps the static toast from holding on to an activity after it
        // closes.
        toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }
}
