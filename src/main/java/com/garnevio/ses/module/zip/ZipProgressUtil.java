/*
 * Starts unzipping by handing the source path, destination path and listener to UnZipMainThread
 * and calling start(); the listener interface receives start, success, failure and progress
 * callbacks.
 */
package com.garnevio.ses.module.zip;

/**
 * 解压工具类
 */

public class ZipProgressUtil {

    public static void UnZipFile(String filePath, String destPath,
                                 ZipListener listener) {
        new UnZipMainThread(filePath, destPath, listener).start();
    }

    public interface ZipListener {
        // 开始解压回调
        void zipStart();

        // 解压成功回调
        void zipSuccess();

        // 解压失败回调
        void zipFail();

        // 解压进度回调
        void zipProgress(int progress);
    }
}
