/*
 * Looks up the four views InShipFragment needs in its inflated layout and stores them in its
 * fields; unbind sets them back to null.
 */
package com.garnevio.ses.activity.face.Insight.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;

public class InShipFragment_ViewBinding implements Unbinder {
  private InShipFragment target;

  public InShipFragment_ViewBinding(InShipFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a layout that lacks one of these ids, or holds a different view
    // type under it, makes construction throw.
    target.linearCrew = Utils.findRequiredViewAsType(source, R.id.linear_crew, "field 'linearCrew'", LinearLayout.class);
    target.scrollviewCrew = Utils.findRequiredViewAsType(source, R.id.scrollview_crew, "field 'scrollviewCrew'", ScrollView.class);
    target.tvShow = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'tvShow'", TextView.class);
    target.emptyShow = Utils.findRequiredViewAsType(source, R.id.empty_show, "field 'emptyShow'", EmptyView.class);
  }

  @Override
  public void unbind() {
    InShipFragment target = this.target;
    // Unbinding works only once; a second call throws because target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearCrew = null;
    target.scrollviewCrew = null;
    target.tvShow = null;
    target.emptyShow = null;
  }
}
