// Stub: stands in for FlycoTabLayout's listener.OnTabSelectListener (com.flyco.tablayout, not
// served): a tab was tapped; onTabReselect when it was already the current one.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
