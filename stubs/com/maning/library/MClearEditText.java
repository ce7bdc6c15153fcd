// Stub: stands in for MClearEditText (com.maning.library, not served): an EditText that shows a
// clear mark at its end while it has focus and text; tapping the mark empties it.
package com.maning.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class MClearEditText extends EditText {
    private final Drawable clearMark;

    public MClearEditText(Context context) {
        this(context, null);
    }

    public MClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public MClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        GradientDrawable mark = new GradientDrawable();
        mark.setShape(GradientDrawable.OVAL);
        mark.setColor(0xFF9E9E9E);
        mark.setSize(size, size);
        mark.setBounds(0, 0, size, size);
        clearMark = mark;
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearMark();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        updateClearMark();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearMark();
    }

    private void updateClearMark() {
        if (clearMark == null) {
            return;
        }
        Drawable[] drawables = getCompoundDrawables();
        boolean show = isFocused() && length() > 0;
        setCompoundDrawables(drawables[0], drawables[1], show ? clearMark : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] == clearMark
                && event.getX() >= getWidth() - getPaddingRight() - clearMark.getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
