/*
 * Blocks both touch handlers of the pager with one flag, so while it is false the pager neither
 * takes swipes from its children nor scrolls itself.
 */
package com.garnevio.ses.module.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that does not follow swipes until setScanScroll(true) allows it; until then pages
 * change only through setCurrentItem.
 */
public class NoSrcollViewPage extends ViewPager {
    /**
     * Starts false, so a new pager does not swipe until setScanScroll(true) is called.
     */
    private boolean canScroll = false;

    public NoSrcollViewPage(Context context) {
        super(context);
    }

    public NoSrcollViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When canScroll is false, super is never called, so the pager's drag handling gets no
        // events at all.
        return canScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return canScroll && super.onInterceptTouchEvent(ev);
    }
}
