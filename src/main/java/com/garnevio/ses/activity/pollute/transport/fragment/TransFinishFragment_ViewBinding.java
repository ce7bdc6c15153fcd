/*
 * Assigns TransFinishFragment's Recycler and empty fields from views found in the source and
 * throws if either one is absent or has an unexpected type. unbind later sets both back to null,
 * and it throws if it is called again.
 */
package com.garnevio.ses.activity.pollute.transport.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class TransFinishFragment_ViewBinding implements Unbinder {
  private TransFinishFragment target;

  public TransFinishFragment_ViewBinding(TransFinishFragment target, View source) {
    this.target = target;

    target.Recycler = Utils.findRequiredViewAsType(source, R.id.lv_greasy_orderlist, "field 'Recycler'", EasyRecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.e_empty, "field 'empty'", EmptyView.class);
  }

  @Override
  public void unbind() {
    TransFinishFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes any repeated unbind call trip the
    // IllegalStateException above.
    this.target = null;

    target.Recycler = null;
    target.empty = null;
  }
}
