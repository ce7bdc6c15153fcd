// Replacement for UpdatePlugin's base.DownloadCallback (org.lzh.framework.updatepluginlib): what
// the apk download reports, on the main thread.
package org.lzh.framework.updatepluginlib.base;

import java.io.File;

public interface DownloadCallback {
    void onDownloadStart();

    void onDownloadComplete(File file);

    void onDownloadProgress(long current, long total);

    void onDownloadError(Throwable t);
}
