/*
 * Looks up TransFragment's Recycler and empty views in the source and stores them, throwing if a
 * view is missing or cannot be cast. unbind clears both fields and is valid only once.
 */
package com.garnevio.ses.activity.pollute.transport.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class TransFragment_ViewBinding implements Unbinder {
  private TransFragment target;

  public TransFragment_ViewBinding(TransFragment target, View source) {
    this.target = target;

    target.Recycler = Utils.findRequiredViewAsType(source, R.id.lv_greasy_orderlist, "field 'Recycler'", EasyRecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.e_empty, "field 'empty'", EmptyView.class);
  }

  @Override
  public void unbind() {
    TransFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is nulled here, a second call to unbind throws at the check above.
    this.target = null;

    target.Recycler = null;
    target.empty = null;
  }
}
