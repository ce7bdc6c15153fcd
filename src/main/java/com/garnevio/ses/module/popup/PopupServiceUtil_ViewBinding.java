/*
 * Sets PopupServiceUtil's recyclerReport from the source view when constructed and nulls it on
 * unbind.
 */
package com.garnevio.ses.module.popup;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnevio.ses.R;

/**
 * Binds the service grid of the popup; ButterKnife.bind finds this class by the popup's name.
 */
public class PopupServiceUtil_ViewBinding implements Unbinder {
  private PopupServiceUtil target;

  public PopupServiceUtil_ViewBinding(PopupServiceUtil target, View source) {
    this.target = target;

    // Throws if the view has no recycler_reports or it is not a RecyclerView.
    target.recyclerReport = Utils.findRequiredViewAsType(source, R.id.recycler_reports, "field 'recyclerReport'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PopupServiceUtil target = this.target;
    // target is nulled just below, so a second unbind ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerReport = null;
  }
}
