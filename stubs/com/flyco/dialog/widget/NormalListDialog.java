// Stub: stands in for FlycoDialog's widget.NormalListDialog (com.flyco.dialog, not served): a
// centred dialog with a coloured title bar over the items as a list; a tapped item goes to the
// OnOperItemClickL.
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;

public class NormalListDialog extends Dialog {
    private final String[] items;
    private String title = "提示";
    private int titleBgColor = 0xFF303030;
    private OnOperItemClickL onOperItemClickL;

    public NormalListDialog(Context context, String[] items) {
        super(context);
        this.items = items == null ? new String[0] : items;
    }

    public NormalListDialog title(String title) {
        this.title = title;
        return this;
    }

    public NormalListDialog titleBgColor(int color) {
        this.titleBgColor = color;
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL listener) {
        this.onOperItemClickL = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        TextView titleView = Sheets.text(context, title, 18, Color.WHITE);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setBackgroundColor(titleBgColor);
        box.addView(titleView);
        ListView list = Sheets.list(context, items);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onOperItemClickL != null) {
                    onOperItemClickL.onOperItemClick(parent, view, position, id);
                }
            }
        });
        box.addView(list);
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f);
        Sheets.window(this, box, width, Gravity.CENTER);
    }
}
