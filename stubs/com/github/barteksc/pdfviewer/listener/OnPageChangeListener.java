// Replacement for AndroidPdfViewer's listener.OnPageChangeListener
// (com.github.barteksc.pdfviewer): told the page in view (from 0) and the page count.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
