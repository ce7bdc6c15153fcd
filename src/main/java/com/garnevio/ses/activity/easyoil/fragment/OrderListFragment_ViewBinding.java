/*
 * Binds OrderListFragment's list, scroll view and empty view to its layout in the constructor, and
 * nulls those three fields in unbind, which throws on a second call; no click listeners are set.
 */
package com.garnevio.ses.activity.easyoil.fragment;

import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class OrderListFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the fields were already released.
   */
  private OrderListFragment target;

  public OrderListFragment_ViewBinding(OrderListFragment target, View source) {
    this.target = target;

    target.Recycler = Utils.findRequiredViewAsType(source, R.id.e_recycler, "field 'Recycler'", EasyRecyclerView.class);
    target.scMain = Utils.findRequiredViewAsType(source, R.id.sc_main, "field 'scMain'", ScrollView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.e_empty, "field 'empty'", EmptyView.class);
  }

  @Override
  public void unbind() {
    OrderListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Recycler = null;
    target.scMain = null;
    target.empty = null;
  }
}
