/*
 * Assigns OneTransEquiView_yuan's seven view fields by id from a root view, checking each view's
 * class, and nulls them again on unbind. The constructor must come first, and unbind may run only
 * once.
 */
package com.garnevio.ses.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnevio.ses.R;

import ezy.ui.view.RoundButton;

public class OneTransEquiView_yuan_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null value is what the unbind guard tests.
   */
  private OneTransEquiView_yuan target;

  public OneTransEquiView_yuan_ViewBinding(OneTransEquiView_yuan target) {
    // Searches within the row's own inflated item layout.
    this(target, target);
  }

  public OneTransEquiView_yuan_ViewBinding(OneTransEquiView_yuan target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // tvType is checked against RoundButton, so the layout must use that class for this id.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", RoundButton.class);
    target.tvPolutionType = Utils.findRequiredViewAsType(source, R.id.tv_polution_type, "field 'tvPolutionType'", TextView.class);
    target.tvPolutionNum = Utils.findRequiredViewAsType(source, R.id.tv_polution_num, "field 'tvPolutionNum'", TextView.class);
    target.ckSel = Utils.findRequiredViewAsType(source, R.id.ck_sel, "field 'ckSel'", CheckBox.class);
    target.llCheck = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
    target.tvPolutionUnit = Utils.findRequiredViewAsType(source, R.id.tv_polution_unit, "field 'tvPolutionUnit'", TextView.class);
  }

  @Override
  public void unbind() {
    OneTransEquiView_yuan target = this.target;
    // A repeated unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards onSelLister would hit a null llCheck.
    target.tvName = null;
    target.tvType = null;
    target.tvPolutionType = null;
    target.tvPolutionNum = null;
    target.ckSel = null;
    target.llCheck = null;
    target.tvPolutionUnit = null;
  }
}
