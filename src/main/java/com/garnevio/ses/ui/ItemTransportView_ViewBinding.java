/*
 * Wires and clears the sixteen view fields of ItemTransportView, which ButterKnife.bind finds from
 * the target class's name. The two-argument constructor looks up each id under source, checks its
 * type and stores it in the target's package-private field. unbind drops every reference and may
 * run only once per binder.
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

public class ItemTransportView_ViewBinding implements Unbinder {
  private ItemTransportView target;

  /**
   * Searches inside the target view itself, which is where ItemTransportView inflates its layout.
   */
  public ItemTransportView_ViewBinding(ItemTransportView target) {
    this(target, target);
  }

  public ItemTransportView_ViewBinding(ItemTransportView target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the inflated
    // layout or the view has another type. A layout change that drops or retypes one of these ids
    // therefore fails at construction rather than later at a setText call.
    target.tvSewageOrdernumber = Utils.findRequiredViewAsType(source, R.id.tv_sewage_ordernumber, "field 'tvSewageOrdernumber'", TextView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.linOrderState = Utils.findRequiredViewAsType(source, R.id.lin_order_state, "field 'linOrderState'", LinearLayout.class);
    target.linUp = Utils.findRequiredViewAsType(source, R.id.lin_up, "field 'linUp'", LinearLayout.class);
    target.tvPolutionType = Utils.findRequiredViewAsType(source, R.id.tv_polution_type, "field 'tvPolutionType'", TextView.class);
    target.tvPolutionTotal = Utils.findRequiredViewAsType(source, R.id.tv_polution_total, "field 'tvPolutionTotal'", TextView.class);
    target.tvPolutionUnit = Utils.findRequiredViewAsType(source, R.id.tv_polution_unit, "field 'tvPolutionUnit'", TextView.class);
    target.linPolutionMsg = Utils.findRequiredViewAsType(source, R.id.lin_polution_msg, "field 'linPolutionMsg'", LinearLayout.class);
    target.tvWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_work_time, "field 'tvWorkTime'", TextView.class);
    target.linPolution = Utils.findRequiredViewAsType(source, R.id.lin_polution, "field 'linPolution'", LinearLayout.class);
    target.llMainBody = Utils.findRequiredViewAsType(source, R.id.ll_main_body, "field 'llMainBody'", LinearLayout.class);
    target.tvSewageTime = Utils.findRequiredViewAsType(source, R.id.tv_sewage_time, "field 'tvSewageTime'", TextView.class);
    target.btnDoStorage = Utils.findRequiredViewAsType(source, R.id.btn_do_storage, "field 'btnDoStorage'", RoundButton.class);
    target.btnHandler = Utils.findRequiredViewAsType(source, R.id.btn_handler, "field 'btnHandler'", RoundButton.class);
    target.ckSel = Utils.findRequiredViewAsType(source, R.id.ck_sel, "field 'ckSel'", CheckBox.class);
    target.llCheck = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ItemTransportView target = this.target;
    // Calling unbind twice throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any later use of the row's fields, such as the listener setters,
    // would hit null.
    target.tvSewageOrdernumber = null;
    target.tvOrderState = null;
    target.linOrderState = null;
    target.linUp = null;
    target.tvPolutionType = null;
    target.tvPolutionTotal = null;
    target.tvPolutionUnit = null;
    target.linPolutionMsg = null;
    target.tvWorkTime = null;
    target.linPolution = null;
    target.llMainBody = null;
    target.tvSewageTime = null;
    target.btnDoStorage = null;
    target.btnHandler = null;
    target.ckSel = null;
    target.llCheck = null;
  }
}
