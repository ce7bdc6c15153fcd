/*
 * Connects a PopupReportUtil to its popup layout: it looks up the three buttons and the report
 * grid, stores them in the target's fields, and gives those buttons plus fb_yh_plan click
 * listeners that all call target.onClick with the clicked view. Each clicked view is also kept in
 * a field so unbind can remove its listener and drop the references.
 */
package com.garnevio.ses.module.popup;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevio.ses.R;

public class PopupReportUtil_ViewBinding implements Unbinder {
  private PopupReportUtil target;

  private View view2131297679;

  private View view2131297692;

  private View view2131297683;

  private View view2131297693;

  public PopupReportUtil_ViewBinding(final PopupReportUtil target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the layout lacks the id, so the bound layout must contain every
    // view looked up here.
    view = Utils.findRequiredView(source, R.id.fb_bind_ship, "field 'fbBindShip' and method 'onClick'");
    target.fbBindShip = Utils.castView(view, R.id.fb_bind_ship, "field 'fbBindShip'", Button.class);
    view2131297679 = view;
    // The debounced listener forwards the tap to onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fb_voyageReport, "field 'fbVoyageReport' and method 'onClick'");
    target.fbVoyageReport = Utils.castView(view, R.id.fb_voyageReport, "field 'fbVoyageReport'", Button.class);
    view2131297692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fb_his, "field 'fbHis' and method 'onClick'");
    target.fbHis = Utils.castView(view, R.id.fb_his, "field 'fbHis'", Button.class);
    view2131297683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerReport = Utils.findRequiredViewAsType(source, R.id.recycler_reports, "field 'recyclerReport'", RecyclerView.class);
    // fb_yh_plan only gets a click handler; the target has no field for it.
    view = Utils.findRequiredView(source, R.id.fb_yh_plan, "method 'onClick'");
    view2131297693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PopupReportUtil target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fbBindShip = null;
    target.fbVoyageReport = null;
    target.fbHis = null;
    target.recyclerReport = null;

    view2131297679.setOnClickListener(null);
    view2131297679 = null;
    view2131297692.setOnClickListener(null);
    view2131297692 = null;
    view2131297683.setOnClickListener(null);
    view2131297683 = null;
    view2131297693.setOnClickListener(null);
    view2131297693 = null;
  }
}
