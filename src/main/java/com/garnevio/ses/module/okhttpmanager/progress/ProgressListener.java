/*
 * Declares one callback that receives three long values reporting upload or download progress.
 */
package com.garnevio.ses.module.okhttpmanager.progress;

/**
 * 上传和下载监听
 */

public interface ProgressListener {
    void onProgress(long progress, long total, long done);
}
