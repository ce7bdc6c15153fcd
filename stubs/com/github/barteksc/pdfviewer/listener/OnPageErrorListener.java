// Replacement for AndroidPdfViewer's listener.OnPageErrorListener
// (com.github.barteksc.pdfviewer): told of a page that could not be drawn.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageErrorListener {
    void onPageError(int page, Throwable t);
}
