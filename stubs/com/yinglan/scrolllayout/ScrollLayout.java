// Replacement for ScrollLayout (com.yinglan.scrolllayout): the panel that holds a list over the
// map; here a FrameLayout whose content scrolls vertically when it is taller than the panel.
package com.yinglan.scrolllayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The library's ScrollLayout slides between close, open and exit offsets and reports its state.
 * This stub has no such positions: it only drag-scrolls its first child, which is measured at full
 * height.
 */
public class ScrollLayout extends FrameLayout {
    private float lastY;

    public ScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void measureChildWithMargins(android.view.View child, int parentWidthMeasureSpec, int widthUsed,
                                           int parentHeightMeasureSpec, int heightUsed) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        int width = getChildMeasureSpec(parentWidthMeasureSpec,
                getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin + widthUsed, lp.width);
        child.measure(width, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getY();
        }
        return ev.getAction() == MotionEvent.ACTION_MOVE && maxScroll() > 0 && Math.abs(ev.getY() - lastY) > 8;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            int y = (int) (getScrollY() + lastY - ev.getY());
            scrollTo(0, Math.max(0, Math.min(y, maxScroll())));
        }
        lastY = ev.getY();
        return true;
    }

    private int maxScroll() {
        return getChildCount() == 0 ? 0 : Math.max(0, getChildAt(0).getMeasuredHeight() - getHeight());
    }
}
