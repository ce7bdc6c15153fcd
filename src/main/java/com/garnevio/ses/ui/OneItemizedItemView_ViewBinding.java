/*
 * Wires and clears the seven view fields of OneItemizedItemView, which ButterKnife.bind finds from
 * the target class's name. The constructor looks up each id under source and assigns it into the
 * target's package-private field. unbind nulls them all and may run only once.
 */
package com.garnevio.ses.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnevio.ses.R;

import ezy.ui.view.RoundButton;

public class OneItemizedItemView_ViewBinding implements Unbinder {
  private OneItemizedItemView target;

  /**
   * Uses the target view itself as the root for the lookups.
   */
  public OneItemizedItemView_ViewBinding(OneItemizedItemView target) {
    this(target, target);
  }

  public OneItemizedItemView_ViewBinding(OneItemizedItemView target, View source) {
    this.target = target;

    // Throws an exception naming the field if the id is missing or the view has another type.
    target.tvShipName = Utils.findRequiredViewAsType(source, R.id.tv_ship_name, "field 'tvShipName'", TextView.class);
    target.etParNum = Utils.findRequiredViewAsType(source, R.id.et_par_num, "field 'etParNum'", TextView.class);
    target.ivUnit = Utils.findRequiredViewAsType(source, R.id.iv_unit, "field 'ivUnit'", TextView.class);
    target.linUp = Utils.findRequiredViewAsType(source, R.id.lin_up, "field 'linUp'", LinearLayout.class);
    target.tvSewageTime = Utils.findRequiredViewAsType(source, R.id.tv_sewage_time, "field 'tvSewageTime'", TextView.class);
    target.llMainBody = Utils.findRequiredViewAsType(source, R.id.ll_main_body, "field 'llMainBody'", LinearLayout.class);
    target.btnDel = Utils.findRequiredViewAsType(source, R.id.btn_del, "field 'btnDel'", RoundButton.class);
  }

  @Override
  public void unbind() {
    OneItemizedItemView target = this.target;
    // A repeated unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShipName = null;
    target.etParNum = null;
    target.ivUnit = null;
    target.linUp = null;
    target.tvSewageTime = null;
    target.llMainBody = null;
    target.btnDel = null;
  }
}
