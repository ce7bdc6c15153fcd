package com.garnevio.ses.module.transit.hxsystem.module.control.foldingcell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A list cell that folds and unfolds: its first child is the content (shown unfolded), its second
 * the title (shown folded). It starts folded.
 */
public class FoldingCell extends FrameLayout {

    private boolean unfolded;

    public FoldingCell(Context context) {
        super(context);
    }

    public FoldingCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This applies the folded state once the children exist. Before inflation there are fewer
        // than two children and show() does nothing.
        show();
    }

    public boolean isUnfolded() {
        return unfolded;
    }

    /** Unfolds a folded cell and folds an unfolded one (this one shows no animation). */
    public void toggle(boolean skipAnimation) {
        if (unfolded) {
            fold(skipAnimation);
        } else {
            unfold(skipAnimation);
        }
    }

    public void fold(boolean skipAnimation) {
        unfolded = false;
        show();
    }

    public void unfold(boolean skipAnimation) {
        unfolded = true;
        show();
    }

    private void show() {
        // With fewer than two children nothing is changed, so the flag and the views can disagree
        // until a later fold or unfold.
        if (getChildCount() < 2) {
            return;
        }
        getChildAt(0).setVisibility(unfolded ? View.VISIBLE : View.GONE);
        getChildAt(1).setVisibility(unfolded ? View.GONE : View.VISIBLE);
    }
}
