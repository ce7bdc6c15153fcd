/*
 * Slides the attached bottom bar out of view when a nested vertical scroll moves one way and back
 * in when it moves the other. CoordinatorLayout's nested-scroll callbacks drive it. The two
 * animators are state kept across calls, and each is created on its first use.
 */
package com.garnevio.ses.module.ui.behavior;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * 自定义Behavior使底栏与其他控件联动，起点在布局底部下面，终点在布局底部
 * 列表向上滚动时隐藏底栏，向下滚动时出现底栏
 */
public class BottomNavigationBehavior extends CoordinatorLayout.Behavior<View> {

    private ObjectAnimator in;
    private ObjectAnimator out;

    public BottomNavigationBehavior(Context context, AttributeSet attrs1) {
        super(context, attrs1);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout,
                                       View child,
                                       View directTargetChild,
                                       View target,
                                       int nestedScrollAxes) {
        // The behavior gets the later pre-scroll calls only when the reported axes equal exactly
        // the vertical flag.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL; // 只响应垂直滚动
    }

    // 这里我们定义了布局的变化，隐藏或显示在底部
    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout,
                                  View child,
                                  View target,
                                  int dx,
                                  int dy,
                                  int[] consumed) {

        if (dy > 0) {
            // The animator reads the child's height once, when it is created, and is reused for
            // later hides.
            if (out == null) {
                out = ObjectAnimator.ofFloat(child, "translationY", 0, child.getHeight());
                out.setDuration(200);
            }
            // The running check and the translation test keep repeated scroll events from
            // restarting the slide: for a 120px bar, the hide from 0 to 120 starts only while
            // translationY is 0 or less.
            if (!out.isRunning() && child.getTranslationY() <= 0) {
                out.start();  // 向上滚动隐藏
            }
        } else if (dy < 0) {
            if (in == null) {
                in = ObjectAnimator.ofFloat(child, "translationY", child.getHeight(), 0);
                in.setDuration(200);
            }
            // The slide back starts only when the bar is fully below, with translationY at least
            // its height.
            if (!in.isRunning() && child.getTranslationY() >= child.getHeight()) {
                in.start();  //  向下滚动显示
            }
        }

    }
}
