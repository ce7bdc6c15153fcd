/*
 * Binds PollutantScanFragment's progress bar and empty view and wires six buttons so that each tap
 * reaches the fragment's single onClick method, then undoes all of it in unbind. The constructor
 * looks up every view in the given source and throws if one is missing or has the wrong type. It
 * keeps a reference to each clickable view so that unbind can detach its listener later. Only one
 * unbind call is allowed per instance, and a second call throws.
 */
package com.garnevio.ses.activity.pollute.transport.fragment;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;

public class PollutantScanFragment_ViewBinding implements Unbinder {
  private PollutantScanFragment target;

  /**
   * Each of these view fields holds a clickable view from construction until unbind, so that its
   * listener can be removed there.
   */
  private View view2131299712;

  private View view2131299723;

  private View view2131299713;

  private View view2131299724;

  private View view2131299714;

  private View view2131299653;

  public PollutantScanFragment_ViewBinding(final PollutantScanFragment target, View source) {
    this.target = target;

    View view;
    target.prBar = Utils.findRequiredViewAsType(source, R.id.pr_bar, "field 'prBar'", ProgressBar.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.e_empty, "field 'empty'", EmptyView.class);
    view = Utils.findRequiredView(source, R.id.start_preview, "method 'onClick'");
    view2131299712 = view;
    // DebouncingOnClickListener filters out rapid repeat taps before calling doClick, so a quick
    // double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six buttons share this one handler, and onClick receives the tapped view so it can
        // tell them apart.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stop_preview, "method 'onClick'");
    view2131299723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_spot, "method 'onClick'");
    view2131299713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stop_spot, "method 'onClick'");
    view2131299724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_spot_showrect, "method 'onClick'");
    view2131299714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_scan_rect, "method 'onClick'");
    view2131299653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PollutantScanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target marks this binding as spent, so any later unbind call fails the null check
    // above.
    this.target = null;

    target.prBar = null;
    target.empty = null;

    // Removing each listener drops the anonymous listener's captured reference to the fragment, so
    // these views stop keeping it alive after unbind.
    view2131299712.setOnClickListener(null);
    view2131299712 = null;
    view2131299723.setOnClickListener(null);
    view2131299723 = null;
    view2131299713.setOnClickListener(null);
    view2131299713 = null;
    view2131299724.setOnClickListener(null);
    view2131299724 = null;
    view2131299714.setOnClickListener(null);
    view2131299714 = null;
    view2131299653.setOnClickListener(null);
    view2131299653 = null;
  }
}
