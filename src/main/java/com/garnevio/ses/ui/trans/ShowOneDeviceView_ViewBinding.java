/*
 * Binds and releases the six view fields of ShowOneDeviceView, which has the same row layout and
 * field set as the equipment view. ButterKnife.bind locates this class by name. unbind nulls every
 * field and may run once.
 */
package com.garnevio.ses.ui.trans;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnevio.ses.R;

import ezy.ui.view.RoundButton;

public class ShowOneDeviceView_ViewBinding implements Unbinder {
  private ShowOneDeviceView target;

  /**
   * Looks up ids in the target's own hierarchy.
   */
  public ShowOneDeviceView_ViewBinding(ShowOneDeviceView target) {
    this(target, target);
  }

  public ShowOneDeviceView_ViewBinding(ShowOneDeviceView target, View source) {
    this.target = target;

    // Throws if tv_name or any following id is missing or is not the given type, with the field
    // name in the message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPolutionUnit = Utils.findRequiredViewAsType(source, R.id.tv_polution_unit, "field 'tvPolutionUnit'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", RoundButton.class);
    target.tvPolutionType = Utils.findRequiredViewAsType(source, R.id.tv_polution_type, "field 'tvPolutionType'", TextView.class);
    target.tvPolutionNum = Utils.findRequiredViewAsType(source, R.id.tv_polution_num, "field 'tvPolutionNum'", TextView.class);
    target.btnDel = Utils.findRequiredViewAsType(source, R.id.btn_del, "field 'btnDel'", RoundButton.class);
  }

  @Override
  public void unbind() {
    ShowOneDeviceView target = this.target;
    // A repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPolutionUnit = null;
    target.tvType = null;
    target.tvPolutionType = null;
    target.tvPolutionNum = null;
    target.btnDel = null;
  }
}
