/*
 * Binds EligibilitiesActivity's tab strip and pager fields to the matching views in its layout and
 * clears them again. The constructor fails if either id is missing or has the wrong type. unbind
 * works only once; the second call throws because the target reference is already null.
 */
package com.garnevio.ses.activity.face.Insight;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.NoSrcollViewPage;

public class EligibilitiesActivity_ViewBinding implements Unbinder {
  private EligibilitiesActivity target;

  public EligibilitiesActivity_ViewBinding(EligibilitiesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EligibilitiesActivity_ViewBinding(EligibilitiesActivity target, View source) {
    this.target = target;

    target.stlLayout = Utils.findRequiredViewAsType(source, R.id.stl_layout, "field 'stlLayout'", CommonTabLayout.class);
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", NoSrcollViewPage.class);
  }

  @Override
  public void unbind() {
    EligibilitiesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stlLayout = null;
    target.vpPager = null;
  }
}
