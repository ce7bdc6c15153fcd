/*
 * Butter Knife binding for HandlerFragment: the constructor finds the list view and the
 * empty-state view under the given root and writes them into the fragment's fields, and unbind
 * clears those fields again.
 */
package com.garnevio.ses.activity.pollute.handle.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class HandlerFragment_ViewBinding implements Unbinder {
  private HandlerFragment target;

  public HandlerFragment_ViewBinding(HandlerFragment target, View source) {
    this.target = target;

    target.Recycler = Utils.findRequiredViewAsType(source, R.id.lv_greasy_orderlist, "field 'Recycler'", EasyRecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.e_empty, "field 'empty'", EmptyView.class);
  }

  @Override
  public void unbind() {
    HandlerFragment target = this.target;
    // target is nulled by the first unbind, so a second call throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Recycler = null;
    target.empty = null;
  }
}
