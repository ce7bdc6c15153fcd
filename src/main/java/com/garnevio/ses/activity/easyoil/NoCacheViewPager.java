/*
 * Forwards both standard ViewPager constructors and adds no behaviour of its own, so it pages
 * exactly like a ViewPager. The two-argument form is the one layout inflation calls.
 */
package com.garnevio.ses.activity.easyoil;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 订单列表的分页容器。setOffscreenPageLimit(0) 的意思是不预加载相邻页面；
 * 支持库的 ViewPager 至少保留一页，小于 1 的值按 1 处理。
 */
public class NoCacheViewPager extends ViewPager {

    public NoCacheViewPager(Context context) {
        super(context);
    }

    public NoCacheViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
