/*
 * Fills PreTransCancelFragment's Recycler and empty fields from the source view and throws if
 * either view is missing or has the wrong type. Both fields are cleared again in unbind, and only
 * one unbind call is allowed.
 */
package com.garnevio.ses.activity.pollute.transport.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class PreTransCancelFragment_ViewBinding implements Unbinder {
  private PreTransCancelFragment target;

  public PreTransCancelFragment_ViewBinding(PreTransCancelFragment target, View source) {
    this.target = target;

    target.Recycler = Utils.findRequiredViewAsType(source, R.id.lv_greasy_orderlist, "field 'Recycler'", EasyRecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.e_empty, "field 'empty'", EmptyView.class);
  }

  @Override
  public void unbind() {
    PreTransCancelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared right after the check above, so a second unbind call throws instead of
    // running again.
    this.target = null;

    target.Recycler = null;
    target.empty = null;
  }
}
