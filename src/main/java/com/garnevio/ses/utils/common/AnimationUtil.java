/*
 * Builds 500 ms slide-in animations that move a view vertically from one of its own heights away
 * back to where it sits.
 */
package com.garnevio.ses.utils.common;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 进入动画
 */
public class AnimationUtil {

    private static final long DURATION = 500;

    /**
     * 从控件所在位置上方移动到控件的位置
     */
    public static TranslateAnimation moveToPositionFromTop() {
        // A fromYDelta of -1 of its own height means a 200 px tall view starts 200 px above its
        // place and ends at 0.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(DURATION);
        return animation;
    }

    /**
     * 从控件所在位置下方移动到控件的位置
     */
    public static TranslateAnimation moveToViewLocation() {
        // The same slide with a fromYDelta of +1: the view starts one height below and rises into
        // place.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(DURATION);
        return animation;
    }
}
