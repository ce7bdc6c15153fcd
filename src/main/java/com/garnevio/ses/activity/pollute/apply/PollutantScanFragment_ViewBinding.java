/*
 * Binds PollutantScanFragment's progress bar and EmptyView fields to views under the given root,
 * and routes clicks from six buttons (the preview, spot and scan-rectangle controls) to the
 * fragment's single onClick. onClick therefore has to tell the buttons apart by view id. Each
 * button view is kept here so unbind can remove its listener after nulling the two fields. Calling
 * unbind a second time throws IllegalStateException.
 */
package com.garnevio.ses.activity.pollute.apply;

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
   * One field per wired button, needed because the fragment holds no field for these views and
   * unbind must still reach them.
   */
  private View startPreviewView;
  private View stopPreviewView;
  private View startSpotView;
  private View stopSpotView;
  private View startSpotShowrectView;
  private View showScanRectView;

  /**
   * There is no window-based constructor here. The caller supplies the fragment's inflated root,
   * so binding can only happen after that view exists.
   */
  public PollutantScanFragment_ViewBinding(final PollutantScanFragment target, View source) {
    this.target = target;

    View view;
    target.prBar = Utils.findRequiredViewAsType(source, R.id.pr_bar, "field 'prBar'", ProgressBar.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.e_empty, "field 'empty'", EmptyView.class);
    // Each of the six lookups throws IllegalStateException if its id is absent from the layout, so
    // all six buttons must exist for binding to succeed.
    view = Utils.findRequiredView(source, R.id.start_preview, "method 'onClick'");
    startPreviewView = view;
    // Every button gets its own debouncing listener, but all of them call the same onClick with
    // the clicked view, passed as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stop_preview, "method 'onClick'");
    stopPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_spot, "method 'onClick'");
    startSpotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stop_spot, "method 'onClick'");
    stopSpotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_spot_showrect, "method 'onClick'");
    startSpotShowrectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_scan_rect, "method 'onClick'");
    showScanRectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PollutantScanFragment target = this.target;
    // A null target means unbind already ran; failing here keeps it from calling
    // setOnClickListener on views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prBar = null;
    target.empty = null;

    // Detaching each listener releases the captured fragment reference, so the views no longer
    // point back at the fragment.
    startPreviewView.setOnClickListener(null);
    startPreviewView = null;
    stopPreviewView.setOnClickListener(null);
    stopPreviewView = null;
    startSpotView.setOnClickListener(null);
    startSpotView = null;
    stopSpotView.setOnClickListener(null);
    stopSpotView = null;
    startSpotShowrectView.setOnClickListener(null);
    startSpotShowrectView = null;
    showScanRectView.setOnClickListener(null);
    showScanRectView = null;
  }
}
