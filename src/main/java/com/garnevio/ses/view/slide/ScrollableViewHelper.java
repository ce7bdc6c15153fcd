/*
 * Measures, in pixels, how far a ScrollView, ListView or RecyclerView is scrolled from its top, or
 * how much content is left below its visible area. For the two list types, content that is off
 * screen is estimated by assuming every item is as tall as the first or last visible child. A null
 * view, any other view type, a list with no children or a list without an adapter gives 0.
 */
package com.garnevio.ses.view.slide;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

/**
 * 描述: 可滚动View的帮助类
 */

public class ScrollableViewHelper {
    /**
     * 返回可滚动View的滚动距离: toTop 为 true 时为距离顶部的距离, 否则为距离底部的剩余距离
     * 
     * @param scrollableView 可滚动View
     * @param toTop 是否相对顶部
     */
    public int getScrollableViewScrollPosition(View scrollableView, boolean toTop) {
        int dest = 0;
        if (scrollableView == null) {
            return dest;
        } else if (scrollableView instanceof ScrollView) {
            ScrollView scrollView = (ScrollView) scrollableView;
            if (toTop) {
                dest = scrollView.getScrollY();
            } else {
                View child = scrollView.getChildAt(0);
                // The content child's bottom minus the bottom of the visible window, for example
                // 2000 - (800 + 500) = 700 pixels left below.
                dest = child.getBottom() - (scrollView.getHeight() + scrollView.getScrollY());
            }
        } else if (scrollableView instanceof ListView && ((ListView) scrollableView).getChildCount() > 0) {
            ListView listView = (ListView) scrollableView;
            if (listView.getAdapter() == null) {
                return dest;
            }
            if (toTop) {
                View topChild = listView.getChildAt(0);
                // Rows above times the first row's height, minus its top (negative when partly off
                // screen), for example 100 * 3 - (-40) = 340.
                dest = topChild.getHeight() * listView.getFirstVisiblePosition() - topChild.getTop();
            } else {
                View bottomChild = listView.getChildAt(listView.getChildCount() - 1);
                // Items after the last visible one times its height, plus how far that row extends
                // past the list's bottom. With 20 items, last visible position 15 and height 100,
                // this gives 400 plus that overhang.
                dest = bottomChild.getHeight() * (listView.getAdapter().getCount() - listView.getLastVisiblePosition() - 1) + bottomChild.getBottom()
                        - listView.getBottom();
            }
        } else if (scrollableView instanceof RecyclerView && ((RecyclerView) scrollableView).getChildCount() > 0) {
            RecyclerView recyclerView = (RecyclerView) scrollableView;
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (recyclerView.getAdapter() == null) {
                return dest;
            }
            if (toTop) {
                View topChild = recyclerView.getChildAt(0);
                // The same estimate as the ListView branch, using decorated sizes so that item
                // decorations are counted.
                dest = layoutManager.getDecoratedMeasuredHeight(topChild) * recyclerView.getChildLayoutPosition(topChild) - layoutManager.getDecoratedTop(topChild);
            } else {
                View bottomChild = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
                dest = layoutManager.getDecoratedMeasuredHeight(bottomChild) * (recyclerView.getAdapter().getItemCount() - recyclerView.getChildLayoutPosition(bottomChild) - 1)
                        + layoutManager.getDecoratedBottom(bottomChild) - recyclerView.getBottom();
            }
        }
        return dest;
    }
}
