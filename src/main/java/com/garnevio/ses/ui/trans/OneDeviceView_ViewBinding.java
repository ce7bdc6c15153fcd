/*
 * Connects the eight view fields of OneDeviceView to their ids in the row layout and later
 * releases them. ButterKnife.bind in OneDeviceView finds this class by name and calls the
 * constructor that takes a target and a source view. unbind detaches the target and nulls every
 * field, and it works only once.
 */
package com.garnevio.ses.ui.trans;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnevio.ses.R;

public class OneDeviceView_ViewBinding implements Unbinder {
  private OneDeviceView target;

  /**
   * The single-argument form searches the target's own children.
   */
  public OneDeviceView_ViewBinding(OneDeviceView target) {
    this(target, target);
  }

  public OneDeviceView_ViewBinding(OneDeviceView target, View source) {
    this.target = target;

    // A missing id, or a view of another type, makes the lookup throw with the field named in the
    // message; ckSel must be a CheckBox and llCheck a LinearLayout in the inflated layout.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.totalCapacity = Utils.findRequiredViewAsType(source, R.id.tv_total_Capacity, "field 'totalCapacity'", TextView.class);
    target.tvPolutionType = Utils.findRequiredViewAsType(source, R.id.tv_polution_type, "field 'tvPolutionType'", TextView.class);
    target.tvPolutionNum = Utils.findRequiredViewAsType(source, R.id.tv_polution_num, "field 'tvPolutionNum'", TextView.class);
    target.ckSel = Utils.findRequiredViewAsType(source, R.id.ck_sel, "field 'ckSel'", CheckBox.class);
    target.llCheck = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
    target.tvPolutionUnit = Utils.findRequiredViewAsType(source, R.id.tv_polution_unit, "field 'tvPolutionUnit'", TextView.class);
    target.tvTotalStorage = Utils.findRequiredViewAsType(source, R.id.tv_total_storage, "field 'tvTotalStorage'", TextView.class);
  }

  @Override
  public void unbind() {
    OneDeviceView target = this.target;
    // Clearing this.target first is what makes a repeated call fail at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines, calling onSelLister on the same view would fail because llCheck is null.
    target.tvName = null;
    target.totalCapacity = null;
    target.tvPolutionType = null;
    target.tvPolutionNum = null;
    target.ckSel = null;
    target.llCheck = null;
    target.tvPolutionUnit = null;
    target.tvTotalStorage = null;
  }
}
