/*
 * Binding for SmsFragment: the constructor looks up the tab bar, pager and empty view in the given
 * root and assigns them to the fragment's fields. unbind nulls those fields and drops its own
 * target.
 */
package com.garnevio.ses.module.main.sms;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.module.ui.NoScrollViewPager;

public class SmsFragment_ViewBinding implements Unbinder {
  private SmsFragment target;

  public SmsFragment_ViewBinding(SmsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, and the message
    // names the field.
    target.stlLayout = Utils.findRequiredViewAsType(source, R.id.stl_layout, "field 'stlLayout'", SegmentTabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", NoScrollViewPager.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.e_empty, "field 'empty'", EmptyView.class);
  }

  @Override
  public void unbind() {
    SmsFragment target = this.target;
    // After the first unbind the target is null, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stlLayout = null;
    target.mVp = null;
    target.empty = null;
  }
}
