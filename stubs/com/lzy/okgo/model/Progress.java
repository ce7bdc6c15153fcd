// Stub: stands in for OkGo 3.x's model.Progress (not served): bytes sent or received so far, as
// handed to uploadProgress/downloadProgress.
package com.lzy.okgo.model;

public class Progress {
    public long currentSize;
    /** -1 when the length is not known. */
    public long totalSize;

    /**
     * Lacks OkGo's fraction and speed fields.
     */
    public Progress(long currentSize, long totalSize) {
        this.currentSize = currentSize;
        this.totalSize = totalSize;
    }
}
