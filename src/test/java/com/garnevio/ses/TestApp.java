package com.garnevio.ses;

import com.garnevio.ses.base.BaseApplication;

import backend.Backend;

/**
 * The application of the tests and the start run (robolectric.properties): starts the backend
 * stand-in and points the app's address setting ("config" key server_url) at it before
 * BaseApplication.onCreate reads it, and the MQTT setting (mqtt_url) at the broker beside it;
 * gives the app the native-library folder that a device gives.
 */
public class TestApp extends BaseApplication {

    @Override
    public void onCreate() {
        // a device gives every app a folder for its native libraries (Fresco's SoLoader reads it)
        getApplicationInfo().nativeLibraryDir = getDir("lib", MODE_PRIVATE).getPath();
        getSharedPreferences("config", MODE_PRIVATE).edit()
                .putString("server_url", Backend.start()).putString("mqtt_url", Backend.mqtt()).commit();
        // Runs last, because it reads the two settings written above.
        super.onCreate();
    }
}
