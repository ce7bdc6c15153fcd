// Stub helper for the FlycoTabLayout stand-ins (com.flyco.tablayout, not served): a row of equal
// tabs, one current; a tap selects a tab and tells the OnTabSelectListener.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

abstract class TabRow extends LinearLayout {
    private int currentTab;
    private OnTabSelectListener listener;

    TabRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Shows tab i as selected or not. */
    abstract void styleTab(TextView tab, int i, boolean selected);

    void setTabs(int count) {
        removeAllViews();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            int pad = (int) (6 * getResources().getDisplayMetrics().density);
            tab.setPadding(pad, pad, pad, pad);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == currentTab) {
                        if (listener != null) {
                            listener.onTabReselect(position);
                        }
                    } else {
                        setCurrentTab(position);
                        if (listener != null) {
                            listener.onTabSelect(position);
                        }
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        if (currentTab >= count) {
            currentTab = 0;
        }
        refresh();
    }

    void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            styleTab((TextView) getChildAt(i), i, i == currentTab);
        }
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        refresh();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }
}
