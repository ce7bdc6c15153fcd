/*
 * Finds seven child views inside a QualityHsView and assigns them to its package-visible fields,
 * and unbind sets them back to null. The one-argument constructor uses the view itself as the
 * search root, which matches the ButterKnife.bind(this) call QualityHsView makes after inflating
 * its layout. No listeners are attached here, so unbind only clears fields.
 */
package com.garnevio.ses.activity.quality;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnevio.ses.R;

public class QualityHsView_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a second call throws instead of clearing the fields twice.
   */
  private QualityHsView target;

  public QualityHsView_ViewBinding(QualityHsView target) {
    // The view is both the target and the root, so lookups search only its own inflated children.
    this(target, target);
  }

  public QualityHsView_ViewBinding(QualityHsView target, View source) {
    this.target = target;

    target.tvCheckNumber = Utils.findRequiredViewAsType(source, R.id.tv_check_number, "field 'tvCheckNumber'", TextView.class);
    target.tvCheckName = Utils.findRequiredViewAsType(source, R.id.tv_check_name, "field 'tvCheckName'", TextView.class);
    target.linUp = Utils.findRequiredViewAsType(source, R.id.lin_up, "field 'linUp'", LinearLayout.class);
    target.llMainBody = Utils.findRequiredViewAsType(source, R.id.ll_main_body, "field 'llMainBody'", LinearLayout.class);
    target.linQualityState = Utils.findRequiredViewAsType(source, R.id.lin_quality_state, "field 'linQualityState'", LinearLayout.class);
    target.ivSelectView = Utils.findRequiredViewAsType(source, R.id.iv_select_view, "field 'ivSelectView'", ImageView.class);
    target.tvCheckResult = Utils.findRequiredViewAsType(source, R.id.tv_check_result, "field 'tvCheckResult'", TextView.class);
  }

  @Override
  public void unbind() {
    QualityHsView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCheckNumber = null;
    target.tvCheckName = null;
    target.linUp = null;
    target.llMainBody = null;
    target.linQualityState = null;
    target.ivSelectView = null;
    target.tvCheckResult = null;
  }
}
