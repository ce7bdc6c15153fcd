// Replacement for IndicatorDialog (com.jiang.android.indicatordialog): a PopupWindow holding a
// RecyclerView with the builder's layout manager and adapter on a rounded background, with a
// triangle arrow pointing at the view it is shown for (below the view, or above it for
// IndicatorBuilder.BOTTOM).
package com.jiang.android.indicatordialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

public class IndicatorDialog {
    private final IndicatorBuilder builder;
    private final PopupWindow popup;
    private final int arrowSize;

    IndicatorDialog(IndicatorBuilder builder) {
        this.builder = builder;
        Context context = builder.activity;
        arrowSize = (int) (10 * context.getResources().getDisplayMetrics().density);
        boolean above = builder.arrowDirection == IndicatorBuilder.BOTTOM;

        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(builder.layoutManager);
        list.setAdapter(builder.adapter);
        GradientDrawable background = new GradientDrawable();
        background.setColor(builder.bgColor);
        background.setCornerRadius(builder.radius);
        list.setBackground(background);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        Arrow arrow = new Arrow(context, above);
        if (!above) {
            content.addView(arrow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, arrowSize));
        }
        content.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                builder.height > 0 ? builder.height : ViewGroup.LayoutParams.WRAP_CONTENT));
        if (above) {
            content.addView(arrow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, arrowSize));
        }
        popup = new PopupWindow(content, builder.width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        popup.setOutsideTouchable(cancel);
        popup.setFocusable(cancel);
    }

    public void show(View anchor) {
        View content = popup.getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(builder.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int x = (int) (anchor.getWidth() / 2f - builder.width * builder.arrowRectage);
        int y = builder.arrowDirection == IndicatorBuilder.BOTTOM ? -anchor.getHeight() - content.getMeasuredHeight() : 0;
        popup.showAsDropDown(anchor, x, y);
    }

    public void dismiss() {
        popup.dismiss();
    }

    /** The triangle pointing at the view. */
    private class Arrow extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final boolean down;

        Arrow(Context context, boolean down) {
            super(context);
            this.down = down;
            paint.setColor(builder.bgColor);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float tip = getWidth() * builder.arrowRectage;
            Path path = new Path();
            if (down) {
                path.moveTo(tip - arrowSize, 0);
                path.lineTo(tip + arrowSize, 0);
                path.lineTo(tip, getHeight());
            } else {
                path.moveTo(tip - arrowSize, getHeight());
                path.lineTo(tip + arrowSize, getHeight());
                path.lineTo(tip, 0);
            }
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}
