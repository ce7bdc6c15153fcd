/*
 * Once installed as an uncaught exception handler, it writes one crash log per failure under the
 * app's files directory. It then passes the same throwable to whatever handler was the default
 * when it was constructed. A failure while saving is logged and swallowed, so the earlier handler
 * still runs.
 */
package com.garnevio.ses.base;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.garnevio.ses.utils.AppUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 全局异常捕获：把崩溃信息（时间、版本、机型、堆栈）写入应用目录下的 crash 文件夹，
 * 再交给系统原来的处理器结束进程。
 */
public class MyUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

    private final Context context;
    private final Thread.UncaughtExceptionHandler defaultHandler;

    public MyUncaughtExceptionHandler(Context context) {
        // Prefers the application context, so a handler built from an Activity does not keep that
        // Activity alive.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            saveCrashInfo(thread, ex);
        } catch (Exception e) {
            Log.e("exception", "保存异常信息失败", e);
        }
        // Without an earlier default handler, the exception ends here after logging.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    private void saveCrashInfo(Thread thread, Throwable ex) throws Exception {
        Date now = new Date();
        File dir = new File(context.getFilesDir(), "crash");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The file name holds the time to the second, so a second crash within the same second
        // replaces the earlier file, because FileWriter truncates by default.
        File file = new File(dir, "crash-" + new SimpleDateFormat("yyyyMMddHHmmss").format(now) + ".log");
        PrintWriter pw = new PrintWriter(new FileWriter(file));
        try {
            pw.println("time=" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
            pw.println("version=" + AppUtils.getVersionName(context));
            pw.println("model=" + Build.MODEL + ", sdk=" + Build.VERSION.SDK_INT);
            pw.println("thread=" + thread.getName());
            ex.printStackTrace(pw);
        } finally {
            pw.close();
        }
        Log.e("exception", "崩溃信息已保存: " + file.getPath(), ex);
    }
}
