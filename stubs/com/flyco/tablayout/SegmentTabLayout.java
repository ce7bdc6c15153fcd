// Stub: stands in for FlycoTabLayout's SegmentTabLayout (com.flyco.tablayout, not served): a
// segmented control of text tabs; the current one is filled with the indicator colour.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class SegmentTabLayout extends TabRow {
    private String[] titles = new String[0];
    private int indicatorColor = 0xFF222831;

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This stub takes an empty array and just clears the row, while FlycoTabLayout throws
     * IllegalStateException for null or empty titles.
     */
    public void setTabData(String[] titles) {
        this.titles = titles;
        setTabs(titles.length);
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        refresh();
    }

    @Override
    void styleTab(TextView tab, int i, boolean selected) {
        tab.setText(titles[i]);
        GradientDrawable shape = new GradientDrawable();
        shape.setStroke((int) getResources().getDisplayMetrics().density, indicatorColor);
        shape.setColor(selected ? indicatorColor : Color.TRANSPARENT);
        tab.setBackground(shape);
        tab.setTextColor(selected ? Color.WHITE : indicatorColor);
    }
}
