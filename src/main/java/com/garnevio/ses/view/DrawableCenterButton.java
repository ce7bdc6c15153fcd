/*
 * Draws the text and left drawable as one centred block by shifting the canvas right before the
 * normal drawing; with no left drawable it draws unchanged.
 */
package com.garnevio.ses.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * Button whose left drawable and text are centred together, instead of the drawable sitting at
 * the left edge.
 */
public class DrawableCenterButton extends AppCompatButton {

    public DrawableCenterButton(Context context) {
        super(context);
    }

    public DrawableCenterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        if (left != null) {
            float textWidth = getPaint().measureText(getText().toString());
            // The block is the text, the icon and the gap between them, e.g. 100 + 24 + 8 = 132.
            float bodyWidth = textWidth + left.getIntrinsicWidth() + getCompoundDrawablePadding();
            // Half the free inner width, e.g. (300 - 16 - 16 - 132) / 2 = 68 for a 300-wide button
            // with 16 padding each side.
            canvas.translate((getWidth() - getPaddingLeft() - getPaddingRight() - bodyWidth) / 2, 0);
        }
        super.onDraw(canvas);
    }
}
