// Stub: stands in for FlycoAnimation's SlideExit.SlideBottomExit (com.flyco.animation, not
// served): the view slides down and fades out.
package com.flyco.animation.SlideExit;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class SlideBottomExit extends BaseAnimatorSet {

    @Override
    protected AnimatorSet create(View view) {
        float dp = view.getResources().getDisplayMetrics().density;
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(view, "translationY", 0, 250 * dp),
                ObjectAnimator.ofFloat(view, "alpha", 1, 0));
        return set;
    }
}
