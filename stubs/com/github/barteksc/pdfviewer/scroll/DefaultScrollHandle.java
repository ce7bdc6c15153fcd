// Replacement for AndroidPdfViewer's scroll.DefaultScrollHandle (com.github.barteksc.pdfviewer):
// the page number at the PDFView's edge, moved along as the document scrolls.
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

public class DefaultScrollHandle extends TextView {

    public DefaultScrollHandle(Context context) {
        super(context);
        setTextColor(Color.BLACK);
        setGravity(Gravity.CENTER);
        int pad = (int) (6 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.rgb(0xDD, 0xDD, 0xDD));
        background.setCornerRadius(pad);
        setBackground(background);
    }

    /** Shows the page (from 0) at the given part (0 to 1) of the way through the document. */
    public void show(int page, float position, boolean horizontal) {
        setText(String.valueOf(page + 1));
        android.view.View parent = (android.view.View) getParent();
        if (parent == null) {
            return;
        }
        if (horizontal) {
            setTranslationX(position * Math.max(0, parent.getWidth() - getWidth()));
        } else {
            setTranslationY(position * Math.max(0, parent.getHeight() - getHeight()));
        }
    }
}
