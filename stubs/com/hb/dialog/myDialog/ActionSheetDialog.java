// Replacement for HBDialog's myDialog.ActionSheetDialog (com.hb.dialog): a sheet at the bottom of
// the screen with a title, one row per item and a cancel row; a click on an item closes the sheet
// and calls the item's listener with the item's number (from 1).
package com.hb.dialog.myDialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ActionSheetDialog {
    private final Context context;
    private Dialog dialog;
    private LinearLayout content;
    private TextView title;
    private int items;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        title = row("", Color.GRAY);
        title.setVisibility(View.GONE);
        content.addView(title);
        TextView cancel = row("取消", Color.BLACK);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        content.addView(cancel);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public ActionSheetDialog setTitle(String text) {
        title.setText(text);
        title.setVisibility(View.VISIBLE);
        return this;
    }

    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, final OnSheetItemClickListener listener) {
        final int which = ++items;
        TextView item = row(text, (color == null ? SheetItemColor.Blue : color).color);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(which);
                }
            }
        });
        content.addView(item, content.getChildCount() - 1);
        return this;
    }

    public void show() {
        dialog.show();
    }

    private TextView row(String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    public enum SheetItemColor {
        Blue(Color.rgb(0x03, 0x7B, 0xFF)), Red(Color.rgb(0xFD, 0x4A, 0x2E));

        final int color;

        SheetItemColor(int color) {
            this.color = color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }
}
