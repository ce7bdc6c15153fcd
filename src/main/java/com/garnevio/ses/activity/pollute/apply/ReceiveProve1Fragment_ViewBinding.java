/*
 * Binds the two views that ReceiveProve1Fragment needs, looking each up by id in the inflated
 * layout and assigning it to the matching field. The fragment keeps the returned Unbinder and
 * calls unbind when its view is destroyed, which sets those fields back to null.
 */
package com.garnevio.ses.activity.pollute.apply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class ReceiveProve1Fragment_ViewBinding implements Unbinder {
  private ReceiveProve1Fragment target;

  @UiThread
  public ReceiveProve1Fragment_ViewBinding(ReceiveProve1Fragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup fail here, and the message names
    // the field.
    target.Recycler = Utils.findRequiredViewAsType(source, R.id.lv_greasy_orderlist, "field 'Recycler'", EasyRecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.e_empty, "field 'empty'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiveProve1Fragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Recycler = null;
    target.empty = null;
  }
}
