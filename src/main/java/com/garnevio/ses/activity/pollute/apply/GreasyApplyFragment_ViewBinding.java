/*
 * Sets GreasyApplyFragment's Recycler and empty fields to views found by id in the inflated
 * layout, and nulls them again on unbind. ButterKnife.bind in the fragment's onCreateView creates
 * it.
 */
package com.garnevio.ses.activity.pollute.apply;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class GreasyApplyFragment_ViewBinding implements Unbinder {
  private GreasyApplyFragment target;

  @UiThread
  public GreasyApplyFragment_ViewBinding(GreasyApplyFragment target, View source) {
    this.target = target;

    // Fails with the quoted field name if the id is missing or the view has a different type.
    target.Recycler = Utils.findRequiredViewAsType(source, R.id.lv_greasy_orderlist, "field 'Recycler'", EasyRecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.e_empty, "field 'empty'", EmptyView.class);
  }

  @Override
  public void unbind() {
    GreasyApplyFragment target = this.target;
    // target is nulled after the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Recycler = null;
    target.empty = null;
  }
}
