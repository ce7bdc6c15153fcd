package com.garnevio.ses.activity.greasydirtmanage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The voyage search bar of the order screens (VoyageOrderActivity, NoVoyageOrderActivity keep a
 * field of it): a horizontal row that holds the search views placed in it.
 */
public class OrderVoyageSearchView extends LinearLayout {

    public OrderVoyageSearchView(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls the two-argument constructor, so it must stay for the view to be
     * usable from XML.
     */
    public OrderVoyageSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
