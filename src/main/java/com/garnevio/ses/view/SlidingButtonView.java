package com.garnevio.ses.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * A list row that slides left to show the delete button at its end. Released past half the
 * button's width it opens, otherwise it closes again; the listener hears when it opens and when
 * the row is touched, so that the adapter keeps at most one row open.
 */
public class SlidingButtonView extends HorizontalScrollView {
    private int mScrollWidth;
    private boolean mOpen = false;
    private IonSlidingButtonListener mListener;

    public SlidingButtonView(Context context) {
        this(context, null);
    }

    public SlidingButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // No edge glow and no scrollbar while the row slides.
        setOverScrollMode(OVER_SCROLL_NEVER);
        setHorizontalScrollBarEnabled(false);
    }

    public void setSlidingButtonListener(IonSlidingButtonListener listener) {
        mListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (getChildCount() > 0) {
            // The row is one screen wide, so what is left to scroll is the button's width.
            mScrollWidth = Math.max(0, getChildAt(0).getWidth() - getWidth());
        }
        // When the size changes, a closed row is put back at its start; an open row keeps its
        // offset.
        if (changed && !mOpen) {
            scrollTo(0, 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Every press and drag is reported first, so the listener can close another open
                // row.
                if (mListener != null) {
                    mListener.onDownOrMove(this);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Up and cancel are consumed here, so HorizontalScrollView's own fling never runs
                // and the row always snaps open or shut.
                changeScrollx();
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void changeScrollx() {
        // The threshold is half the scroll width. For example, a 160px button opens from scrollX
        // 80. With a width of 0, 0 >= 0 opens and notifies.
        if (getScrollX() >= mScrollWidth / 2) {
            smoothScrollTo(mScrollWidth, 0);
            mOpen = true;
            if (mListener != null) {
                mListener.onMenuIsOpen(this);
            }
        } else {
            smoothScrollTo(0, 0);
            mOpen = false;
        }
    }

    /**
     * Only an open row scrolls back, and the listener is not told.
     */
    public void closeMenu() {
        if (!mOpen) {
            return;
        }
        smoothScrollTo(0, 0);
        mOpen = false;
    }

    public interface IonSlidingButtonListener {
        void onMenuIsOpen(View view);

        void onDownOrMove(SlidingButtonView slidingButtonView);
    }
}
