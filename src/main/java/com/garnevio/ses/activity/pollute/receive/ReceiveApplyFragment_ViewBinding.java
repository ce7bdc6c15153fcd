/*
 * Binds the list view and the empty-state view of a ReceiveApplyFragment from the given root view,
 * and nulls both in unbind, which may run only once.
 */
package com.garnevio.ses.activity.pollute.receive;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class ReceiveApplyFragment_ViewBinding implements Unbinder {
  private ReceiveApplyFragment target;

  public ReceiveApplyFragment_ViewBinding(ReceiveApplyFragment target, View source) {
    this.target = target;

    // Utils throws if source lacks this id or if the view found is not an EasyRecyclerView.
    target.Recycler = Utils.findRequiredViewAsType(source, R.id.lv_greasy_orderlist, "field 'Recycler'", EasyRecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.e_empty, "field 'empty'", EmptyView.class);
  }

  @Override
  public void unbind() {
    ReceiveApplyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here makes any later unbind call throw.
    this.target = null;

    target.Recycler = null;
    target.empty = null;
  }
}
