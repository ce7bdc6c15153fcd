/*
 * Animates two views over 300 ms at the same time, one sliding up into place and the other sliding
 * down out of it. The method is an instance method, so callers need an AnimUtil object.
 */
package com.garnevio.ses.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 控件显示/隐藏动画
 */
public class AnimUtil {

    private static final long DURATION = 300;

    /**
     * Slides showView in from the bottom and hideView out to the bottom; either may be null.
     */
    public void setAnimation2(View showView, final View hideView) {
        if (showView != null) {
            showView.setVisibility(View.VISIBLE);
            // Y runs from 1 to 0 of the view's own height, so the view starts one full height
            // below its place and ends in it.
            TranslateAnimation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
            in.setDuration(DURATION);
            showView.startAnimation(in);
        }
        if (hideView != null) {
            TranslateAnimation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
            out.setDuration(DURATION);
            hideView.startAnimation(out);
            hideView.setVisibility(View.GONE);
        }
    }
}
