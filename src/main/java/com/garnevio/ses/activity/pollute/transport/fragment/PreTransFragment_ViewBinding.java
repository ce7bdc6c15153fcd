/*
 * Fills PreTransFragment's Recycler, empty and prBar fields from the source view and fails fast on
 * a view that is missing or has the wrong type. unbind nulls all three so the fragment no longer
 * holds these views.
 */
package com.garnevio.ses.activity.pollute.transport.fragment;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class PreTransFragment_ViewBinding implements Unbinder {
  private PreTransFragment target;

  public PreTransFragment_ViewBinding(PreTransFragment target, View source) {
    this.target = target;

    target.Recycler = Utils.findRequiredViewAsType(source, R.id.lv_greasy_orderlist, "field 'Recycler'", EasyRecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.e_empty, "field 'empty'", EmptyView.class);
    // The description string only appears in the exception message that names the field if pr_bar
    // cannot be found or cast.
    target.prBar = Utils.findRequiredViewAsType(source, R.id.pr_bar, "field 'prBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    PreTransFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Recycler = null;
    target.empty = null;
    target.prBar = null;
  }
}
