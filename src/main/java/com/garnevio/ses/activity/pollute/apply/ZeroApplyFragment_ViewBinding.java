/*
 * Looks up the list and empty views by id in the inflated fragment layout and assigns them to
 * ZeroApplyFragment's Recycler and empty fields; unbind clears both and throws if it is called
 * twice.
 */
package com.garnevio.ses.activity.pollute.apply;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class ZeroApplyFragment_ViewBinding implements Unbinder {
  private ZeroApplyFragment target;

  @UiThread
  public ZeroApplyFragment_ViewBinding(ZeroApplyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has a different type,
    // naming the field in the message.
    target.Recycler = Utils.findRequiredViewAsType(source, R.id.lv_greasy_orderlist, "field 'Recycler'", EasyRecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.e_empty, "field 'empty'", EmptyView.class);
  }

  @Override
  public void unbind() {
    ZeroApplyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Recycler = null;
    target.empty = null;
  }
}
