package com.garnevio.ses.view.slide;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The sliding-up panel of MainActivity. It hands on to the served AndroidSlidingUpPanel library
 * (com.sothree.slidinguppanel:library 3.4.0), whose setPanelState, setAnchorPoint, setDragView,
 * setFadeOnClickListener and PanelState the screen uses; the layout takes its umano* attributes.
 */
public class SlidingUpPanelLayout extends com.sothree.slidinguppanel.SlidingUpPanelLayout {

    public SlidingUpPanelLayout(Context context) {
        super(context);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Every constructor only passes on, so the layout inflater can build the view with attributes
     * and an optional default style.
     */
    public SlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
