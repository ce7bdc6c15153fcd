/*
 * Starts and stops an endless fade-out and fade-in blink on a view; both methods ignore a null
 * view.
 */
package com.garnevio.ses.view;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

/**
 * Makes a view blink, e.g. the channel notice button while a notice is new.
 */
public class ViewFlick {

    public static void startFlick(View view) {
        if (view == null) {
            return;
        }
        // Goes from full to zero opacity in 500 ms, then REVERSE plays it back, so one blink takes
        // a second and repeats until stopFlick clears it.
        Animation animation = new AlphaAnimation(1, 0);
        animation.setDuration(500);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(animation);
    }

    public static void stopFlick(View view) {
        if (view == null) {
            return;
        }
        view.clearAnimation();
    }
}
