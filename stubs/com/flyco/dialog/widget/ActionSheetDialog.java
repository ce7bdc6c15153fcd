// Stub: stands in for FlycoDialog's widget.ActionSheetDialog (com.flyco.dialog, not served): a
// sheet at the bottom of the screen with a title, the items as a list and a cancel button below;
// a tapped item goes to the OnOperItemClickL, cancel closes the sheet.
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;

public class ActionSheetDialog extends Dialog {
    private final String[] items;
    private String title = "提示";
    private float titleTextSizeSp = 14.5f;
    private String cancelText = "取消";
    private LayoutAnimationController layoutAnimation;
    private OnOperItemClickL onOperItemClickL;

    /**
     * This stub ignores animateView, while FlycoDialog animates that view behind the sheet as the
     * sheet opens and closes.
     */
    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context);
        this.items = items == null ? new String[0] : items;
    }

    public ActionSheetDialog title(String title) {
        this.title = title;
        return this;
    }

    public ActionSheetDialog titleTextSize_SP(float sp) {
        this.titleTextSizeSp = sp;
        return this;
    }

    public ActionSheetDialog cancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public ActionSheetDialog layoutAnimation(LayoutAnimationController animation) {
        this.layoutAnimation = animation;
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL listener) {
        this.onOperItemClickL = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        int margin = Sheets.dp(context, 8);

        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setPadding(margin, margin, margin, margin);

        LinearLayout top = new LinearLayout(context);
        top.setOrientation(LinearLayout.VERTICAL);
        top.setBackground(Sheets.round(context, Color.WHITE, 5));
        top.addView(Sheets.text(context, title, titleTextSizeSp, 0xFF8F8F8F));
        ListView list = Sheets.list(context, items);
        list.setLayoutAnimation(layoutAnimation);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onOperItemClickL != null) {
                    onOperItemClickL.onOperItemClick(parent, view, position, id);
                }
            }
        });
        top.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        sheet.addView(top);

        TextView cancel = Sheets.text(context, cancelText, 17, 0xFF44A2FF);
        cancel.setBackground(Sheets.round(context, Color.WHITE, 5));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancelParams.topMargin = margin;
        sheet.addView(cancel, cancelParams);

        Sheets.window(this, sheet, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
    }
}
