// Stub: stands in for FlycoTabLayout's CommonTabLayout (com.flyco.tablayout, not served): a bar
// of tabs, each its entity's icon over its title; the current one shows its selected icon and
// the selected colour.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

public class CommonTabLayout extends TabRow {
    /**
     * These colours are fixed here, while the library sets them by attribute or setter.
     */
    private static final int SELECTED = 0xFF2196F3;
    private static final int UNSELECTED = 0xFF888888;
    private ArrayList<CustomTabEntity> tabs = new ArrayList<>();

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        this.tabs = tabEntities;
        setTabs(tabEntities.size());
    }

    @Override
    void styleTab(TextView tab, int i, boolean selected) {
        CustomTabEntity entity = tabs.get(i);
        tab.setText(entity.getTabTitle());
        tab.setTextColor(selected ? SELECTED : UNSELECTED);
        int icon = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
        tab.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
    }
}
