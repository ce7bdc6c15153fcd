/*
 * Wires the six view fields of ShowOneTransEquiView_yuan to their layout ids and clears them
 * again. ButterKnife.bind(this, view) in that view reaches this class by its name and calls the
 * two-argument constructor. unbind may run once, after which the view's fields are null.
 */
package com.garnevio.ses.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnevio.ses.R;

import ezy.ui.view.RoundButton;

public class ShowOneTransEquiView_yuan_ViewBinding implements Unbinder {
  private ShowOneTransEquiView_yuan target;

  /**
   * Passes the target as its own source, so ids are looked up inside the view's own hierarchy.
   */
  public ShowOneTransEquiView_yuan_ViewBinding(ShowOneTransEquiView_yuan target) {
    this(target, target);
  }

  public ShowOneTransEquiView_yuan_ViewBinding(ShowOneTransEquiView_yuan target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given type, and the quoted
    // field name goes into that error message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPolutionUnit = Utils.findRequiredViewAsType(source, R.id.tv_polution_unit, "field 'tvPolutionUnit'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", RoundButton.class);
    target.tvPolutionType = Utils.findRequiredViewAsType(source, R.id.tv_polution_type, "field 'tvPolutionType'", TextView.class);
    target.tvPolutionNum = Utils.findRequiredViewAsType(source, R.id.tv_polution_num, "field 'tvPolutionNum'", TextView.class);
    target.btnDel = Utils.findRequiredViewAsType(source, R.id.btn_del, "field 'btnDel'", RoundButton.class);
  }

  @Override
  public void unbind() {
    ShowOneTransEquiView_yuan target = this.target;
    // A second unbind throws here instead of passing silently.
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
