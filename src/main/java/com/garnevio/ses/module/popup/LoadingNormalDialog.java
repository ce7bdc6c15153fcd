/*
 * Builds a modal loading indicator entirely in code: a centred vertical layout with a progress
 * spinner and a white caption becomes the dialog's content. Neither touch nor back cancels it, so
 * whoever shows it must dismiss it.
 */
package com.garnevio.ses.module.popup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中: a spinner with a word under it, in a dialog that the back key does not close.
 */
public class LoadingNormalDialog extends Dialog {

    public LoadingNormalDialog(Context context) {
        super(context);
        // Must come before setContentView, or the framework throws when the feature is requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 24 dp converted to pixels and truncated, so at density 2.0 this is 48 px on each side.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(Color.parseColor("#CC000000"));
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText("加载中...");
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        layout.addView(text);
        setContentView(layout);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            // Clears the default dialog frame so only the layout's own background shows.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
