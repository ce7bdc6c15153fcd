// Stub: stands in for FlycoAnimation's BounceEnter.BounceTopEnter (com.flyco.animation, not
// served): the view drops in from above, overshoots and settles, fading in.
package com.flyco.animation.BounceEnter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class BounceTopEnter extends BaseAnimatorSet {

    @Override
    protected AnimatorSet create(View view) {
        float dp = view.getResources().getDisplayMetrics().density;
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(view, "translationY", -250 * dp, 30, -10, 0),
                ObjectAnimator.ofFloat(view, "alpha", 0, 1, 1, 1));
        return set;
    }
}
