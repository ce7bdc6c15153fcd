package com.garnevio.ses.utils;

import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

/**
 * 轮询: runs a task on the handler's thread again and again, at a fixed interval, until it is
 * ended.
 */
public class PollingUtil {

    /**
     * The map is used without a lock, so start and end belong on the handler's thread.
     */
    private final Handler mHandler;
    /**
     * Maps each runnable to the wrapper posted for it, so endPolling can remove the wrapper that
     * is waiting.
     */
    private final Map<Runnable, Runnable> mTaskMap = new HashMap<>();

    public PollingUtil(Handler handler) {
        mHandler = handler;
    }

    /**
     * @param runImmediately run the task once now, before the first interval has passed
     */
    public void startPolling(final Runnable runnable, final long interval, boolean runImmediately) {
        // Ends any earlier polling of the same runnable first, so one runnable never polls twice.
        endPolling(runnable);
        Runnable task = new Runnable() {
            @Override
            public void run() {
                runnable.run();
                // the task may have ended the polling itself
                if (mTaskMap.get(runnable) == this) {
                    // A wrapper replaced by a restart also stops here, because the map then holds
                    // the new one.
                    mHandler.postDelayed(this, interval);
                }
            }
        };
        mTaskMap.put(runnable, task);
        if (runImmediately) {
            mHandler.post(task);
        } else {
            mHandler.postDelayed(task, interval);
        }
    }

    public void endPolling(Runnable runnable) {
        Runnable task = mTaskMap.remove(runnable);
        if (task != null) {
            mHandler.removeCallbacks(task);
        }
    }
}
