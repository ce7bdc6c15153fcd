// Replacement for AndroidPdfViewer's listener.OnDrawListener (com.github.barteksc.pdfviewer):
// draws over each page shown, the canvas placed at the page's corner.
package com.github.barteksc.pdfviewer.listener;

import android.graphics.Canvas;

public interface OnDrawListener {
    void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage);
}
