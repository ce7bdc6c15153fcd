/*
 * Binds a QualityView's twelve child view fields by id from a source view, and unbind clears them
 * again. It registers no listeners, so unbind only nulls fields. A second unbind throws
 * IllegalStateException because target is cleared first.
 */
package com.garnevio.ses.activity.quality;

import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnevio.ses.R;

public class QualityView_ViewBinding implements Unbinder {
  private QualityView target;

  /**
   * The view is its own source, so lookups search the children already inflated into it; this must
   * run after inflation, as the bean constructor does.
   */
  public QualityView_ViewBinding(QualityView target) {
    this(target, target);
  }

  /**
   * A missing id or a view of a different class makes the lookup throw IllegalStateException, so
   * the inflated layout must contain all twelve ids with these types.
   */
  public QualityView_ViewBinding(QualityView target, View source) {
    this.target = target;

    target.tvCheckNumber = Utils.findRequiredViewAsType(source, R.id.tv_check_number, "field 'tvCheckNumber'", TextView.class);
    target.tvCheckName = Utils.findRequiredViewAsType(source, R.id.tv_check_name, "field 'tvCheckName'", TextView.class);
    target.linUp = Utils.findRequiredViewAsType(source, R.id.lin_up, "field 'linUp'", LinearLayout.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.rlAddPhoto = Utils.findRequiredViewAsType(source, R.id.rl_add_photo, "field 'rlAddPhoto'", RelativeLayout.class);
    // llPhotos is bound to the grid_layout id and cast to GridLayout, so the view with that id
    // must be a GridLayout.
    target.llPhotos = Utils.findRequiredViewAsType(source, R.id.grid_layout, "field 'llPhotos'", GridLayout.class);
    target.llQualityPic = Utils.findRequiredViewAsType(source, R.id.ll_quality_pic, "field 'llQualityPic'", LinearLayout.class);
    target.llMainBody = Utils.findRequiredViewAsType(source, R.id.ll_main_body, "field 'llMainBody'", LinearLayout.class);
    target.linQualityState = Utils.findRequiredViewAsType(source, R.id.lin_quality_state, "field 'linQualityState'", LinearLayout.class);
    target.ivSelectView = Utils.findRequiredViewAsType(source, R.id.iv_select_view, "field 'ivSelectView'", ImageView.class);
    target.tvCheckResult = Utils.findRequiredViewAsType(source, R.id.tv_check_result, "field 'tvCheckResult'", TextView.class);
    target.etQualityReason = Utils.findRequiredViewAsType(source, R.id.et_quality_reason, "field 'etQualityReason'", EditText.class);
  }

  @Override
  public void unbind() {
    QualityView target = this.target;
    // Guards against a second call, since target is nulled before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCheckNumber = null;
    target.tvCheckName = null;
    target.linUp = null;
    target.ivPhoto = null;
    target.rlAddPhoto = null;
    target.llPhotos = null;
    target.llQualityPic = null;
    target.llMainBody = null;
    target.linQualityState = null;
    target.ivSelectView = null;
    target.tvCheckResult = null;
    target.etQualityReason = null;
  }
}
