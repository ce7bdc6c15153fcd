package com.garnevio.ses.utils.bus;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts bus events from any thread.
 */
public class BusUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Posts a Common(id, msg) on the bus, on the main thread, which the bus requires.
     */
    public static void OttoBean(String id, String msg) {
        final Common common = new Common(id, msg);
        // On the main thread the event is delivered before this returns; from other threads it is
        // queued and delivered later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            BusProvider.getInstance().post(common);
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    BusProvider.getInstance().post(common);
                }
            });
        }
    }
}
