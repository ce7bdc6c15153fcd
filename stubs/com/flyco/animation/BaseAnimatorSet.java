// Stub: stands in for FlycoAnimation's BaseAnimatorSet (com.flyco.animation, not served): an
// animation played on a dialog's content as it shows or goes.
package com.flyco.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;

public abstract class BaseAnimatorSet {
    protected static final long DURATION = 500;

    protected abstract AnimatorSet create(View view);

    /** Plays the animation on the view; end, if given, runs when it is over. */
    public void playOn(View view, final Runnable end) {
        AnimatorSet set = create(view);
        // The length is always 500 ms, where FlycoAnimation lets it be set.
        set.setDuration(DURATION);
        if (end != null) {
            set.addListener(new android.animation.AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    end.run();
                }
            });
        }
        set.start();
    }
}
