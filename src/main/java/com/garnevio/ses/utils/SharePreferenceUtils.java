/*
 * Static helpers that store and read strings in the private SharedPreferences file named config,
 * opening it on each call.
 */
package com.garnevio.ses.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes strings in the app's "config" SharedPreferences.
 */
public class SharePreferenceUtils {

    private static final String SP_NAME = "config";

    public static void putString(Context context, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // commit writes synchronously and blocks until the value is stored; its success flag is
        // dropped.
        sp.edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key, String defValue) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return sp.getString(key, defValue);
    }
}
