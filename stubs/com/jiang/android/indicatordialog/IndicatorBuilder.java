// Replacement for IndicatorDialog's IndicatorBuilder (com.jiang.android.indicatordialog): the
// settings of an IndicatorDialog, a list popup with an arrow pointing at the view it is shown
// for.
package com.jiang.android.indicatordialog;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;

public class IndicatorBuilder {
    /** The list opens above the view, its arrow pointing down; any other value opens it below. */
    public static final int BOTTOM = 13;

    final Activity activity;
    int width = 400;
    int height = -1;
    int arrowDirection;
    int bgColor = Color.WHITE;
    float arrowRectage = 0.5f;
    int radius;
    RecyclerView.LayoutManager layoutManager;
    RecyclerView.Adapter adapter;

    public IndicatorBuilder(Activity activity) {
        this.activity = activity;
    }

    public IndicatorBuilder width(int width) {
        this.width = width;
        return this;
    }

    /** A height in pixels; -1 fits the list. */
    public IndicatorBuilder height(int height) {
        this.height = height;
        return this;
    }

    public IndicatorBuilder ArrowDirection(int arrowDirection) {
        this.arrowDirection = arrowDirection;
        return this;
    }

    public IndicatorBuilder bgColor(int bgColor) {
        this.bgColor = bgColor;
        return this;
    }

    /** Where the list is aligned; the arrow's place (ArrowRectage) sets it here. */
    public IndicatorBuilder gravity(int gravity) {
        return this;
    }

    /** The arrow's place along the list's width, 0 (left) to 1 (right); it points at the view. */
    public IndicatorBuilder ArrowRectage(float arrowRectage) {
        this.arrowRectage = arrowRectage;
        return this;
    }

    public IndicatorBuilder radius(int radius) {
        this.radius = radius;
        return this;
    }

    public IndicatorBuilder layoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    public IndicatorBuilder adapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        return this;
    }

    public IndicatorDialog create() {
        return new IndicatorDialog(this);
    }
}
