/*
 * Connects InOutPortFragment's five view fields to views in its layout by id and clears them
 * again. ButterKnife.bind creates one instance per view. Its constructor fills every field, and
 * its unbind sets them all back to null. After that the fragment's request callbacks see null
 * fields and return early.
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

public class InOutPortFragment_ViewBinding implements Unbinder {
  private InOutPortFragment target;

  public InOutPortFragment_ViewBinding(InOutPortFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, so the
    // layout must declare all five.
    target.linearContentTitle = Utils.findRequiredViewAsType(source, R.id.linear_content_title, "field 'linearContentTitle'", LinearLayout.class);
    target.linearCrew = Utils.findRequiredViewAsType(source, R.id.linear_crew, "field 'linearCrew'", LinearLayout.class);
    target.scrollviewCrew = Utils.findRequiredViewAsType(source, R.id.scrollview_crew, "field 'scrollviewCrew'", ScrollView.class);
    target.tvShow = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'tvShow'", TextView.class);
    target.emptyShow = Utils.findRequiredViewAsType(source, R.id.empty_show, "field 'emptyShow'", EmptyView.class);
  }

  @Override
  public void unbind() {
    InOutPortFragment target = this.target;
    // A second unbind on the same binding throws, so the fragment must call it only once per view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearContentTitle = null;
    target.linearCrew = null;
    target.scrollviewCrew = null;
    target.tvShow = null;
    target.emptyShow = null;
  }
}
