/*
 * Binds WaterStriaActivity's three bar-chart fields to their layout views, using the activity's
 * decor view as the root when no view is given, and clears them in unbind, which throws if called
 * twice.
 */
package com.garnevio.ses.activity.face;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.garnevio.ses.R;

public class WaterStriaActivity_ViewBinding implements Unbinder {
  private WaterStriaActivity target;

  @UiThread
  public WaterStriaActivity_ViewBinding(WaterStriaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaterStriaActivity_ViewBinding(WaterStriaActivity target, View source) {
    this.target = target;

    // Each lookup fails if its id is missing from the layout or the view is not a BarChart.
    target.mBarChart = Utils.findRequiredViewAsType(source, R.id.spreadBarChart, "field 'mBarChart'", BarChart.class);
    target.mBarChart1 = Utils.findRequiredViewAsType(source, R.id.spreadBarChart1, "field 'mBarChart1'", BarChart.class);
    target.mBarChart2 = Utils.findRequiredViewAsType(source, R.id.spreadBarChart2, "field 'mBarChart2'", BarChart.class);
  }

  @Override
  public void unbind() {
    WaterStriaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeat call hits the guard above.
    this.target = null;

    target.mBarChart = null;
    target.mBarChart1 = null;
    target.mBarChart2 = null;
  }
}
