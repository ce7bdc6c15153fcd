/*
 * Butter Knife binding for TransHandFragment: the constructor finds the progress bar, the list
 * view and the empty-state view under the given root and assigns them to the fragment, and unbind
 * nulls the same three fields so the fragment stops holding those views.
 */
package com.garnevio.ses.activity.pollute.handle.fragment;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class TransHandFragment_ViewBinding implements Unbinder {
  private TransHandFragment target;

  public TransHandFragment_ViewBinding(TransHandFragment target, View source) {
    this.target = target;

    target.prBar = Utils.findRequiredViewAsType(source, R.id.pr_bar, "field 'prBar'", ProgressBar.class);
    target.Recycler = Utils.findRequiredViewAsType(source, R.id.lv_greasy_orderlist, "field 'Recycler'", EasyRecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.e_empty, "field 'empty'", EmptyView.class);
  }

  @Override
  public void unbind() {
    TransHandFragment target = this.target;
    // target is set to null by the first unbind, so calling unbind again fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prBar = null;
    target.Recycler = null;
    target.empty = null;
  }
}
