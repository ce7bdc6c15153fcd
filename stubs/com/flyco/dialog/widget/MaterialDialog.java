// Stub: stands in for FlycoDialog's widget.MaterialDialog (com.flyco.dialog, not served): a
// centred dialog with a title, a message and one to three buttons (left to right the texts of
// btnText and the listeners of setOnBtnClickL), played in and out with the animations given.
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.animation.BaseAnimatorSet;
import com.flyco.dialog.listener.OnBtnClickL;

public class MaterialDialog extends Dialog {
    private String title = "温馨提示";
    private String content = "";
    private int btnNum = 2;
    private String[] btnTexts = {"取消", "确定", "继续"};
    private OnBtnClickL[] listeners = new OnBtnClickL[0];
    private BaseAnimatorSet showAnim;
    private BaseAnimatorSet dismissAnim;
    private View box;
    private boolean dismissing;

    public MaterialDialog(Context context) {
        super(context);
    }

    public MaterialDialog title(String title) {
        this.title = title;
        return this;
    }

    public MaterialDialog content(String content) {
        this.content = content;
        return this;
    }

    /**
     * This stub clamps values outside 1 to 3, while FlycoDialog throws IllegalStateException for
     * them.
     */
    public MaterialDialog btnNum(int btnNum) {
        this.btnNum = Math.max(1, Math.min(3, btnNum));
        return this;
    }

    /**
     * This stub silently drops texts past the third, while FlycoDialog throws
     * IllegalStateException when it gets more than three texts or none.
     */
    public MaterialDialog btnText(String... texts) {
        for (int i = 0; i < texts.length && i < btnTexts.length; i++) {
            btnTexts[i] = texts[i];
        }
        return this;
    }

    /**
     * This stub makes no length check, while FlycoDialog throws IllegalStateException unless it
     * gets one to three listeners.
     */
    public void setOnBtnClickL(OnBtnClickL... listeners) {
        this.listeners = listeners;
    }

    public MaterialDialog showAnim(BaseAnimatorSet animation) {
        this.showAnim = animation;
        return this;
    }

    public MaterialDialog dismissAnim(BaseAnimatorSet animation) {
        this.dismissAnim = animation;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackground(Sheets.round(context, Color.WHITE, 3));
        TextView titleView = Sheets.text(context, title, 18, 0xFF222222);
        titleView.setGravity(Gravity.START);
        layout.addView(titleView);
        TextView contentView = Sheets.text(context, content, 15, 0xFF555555);
        contentView.setGravity(Gravity.START);
        layout.addView(contentView);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        for (int i = 0; i < btnNum; i++) {
            final int index = i;
            TextView button = Sheets.text(context, btnTexts[i], 15, 0xFF44A2FF);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (index < listeners.length && listeners[index] != null) {
                        listeners[index].onBtnClick();
                    } else {
                        dismiss();
                    }
                }
            });
            buttons.addView(button);
        }
        layout.addView(buttons);
        box = layout;
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.88f);
        Sheets.window(this, layout, width, Gravity.CENTER);
    }

    @Override
    protected void onStart() {
        super.onStart();
        dismissing = false;
        if (showAnim != null) {
            showAnim.playOn(box, null);
        }
    }

    @Override
    public void dismiss() {
        if (dismissAnim == null || box == null || !isShowing()) {
            super.dismiss();
            return;
        }
        if (dismissing) {
            return;
        }
        dismissing = true;
        dismissAnim.playOn(box, new Runnable() {
            @Override
            public void run() {
                MaterialDialog.super.dismiss();
                box.setTranslationY(0);
                box.setAlpha(1);
            }
        });
    }
}
