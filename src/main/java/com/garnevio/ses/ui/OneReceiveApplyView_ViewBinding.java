/*
 * Binds the fields of OneReceiveApplyView to views found by id under a root view, and clears those
 * fields again. The constructor looks up each id, checks the found view's class and stores it in
 * the matching field on target. unbind nulls every one of those fields and drops the target
 * reference. The constructor must run before unbind, and unbind may run only once.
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

public class OneReceiveApplyView_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the binding as cleared.
   */
  private OneReceiveApplyView target;

  public OneReceiveApplyView_ViewBinding(OneReceiveApplyView target) {
    // Uses the target itself as the root to search, so every id must lie within the view's own
    // hierarchy.
    this(target, target);
  }

  /**
   * source is the root searched for every id; it differs from target only when the views live in
   * another hierarchy.
   */
  public OneReceiveApplyView_ViewBinding(OneReceiveApplyView target, View source) {
    this.target = target;

    // The quoted field name goes into the exception that ButterKnife throws when the id is not
    // found under source or the view is not a TextView; one missing view aborts the whole binding.
    target.tvSewageOrdernumber = Utils.findRequiredViewAsType(source, R.id.tv_sewage_ordernumber, "field 'tvSewageOrdernumber'", TextView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.linOrderState = Utils.findRequiredViewAsType(source, R.id.lin_order_state, "field 'linOrderState'", LinearLayout.class);
    target.linUp = Utils.findRequiredViewAsType(source, R.id.lin_up, "field 'linUp'", LinearLayout.class);
    target.tvShipName = Utils.findRequiredViewAsType(source, R.id.tv_ship_name, "field 'tvShipName'", TextView.class);
    target.tvMmsi = Utils.findRequiredViewAsType(source, R.id.tv_mmsi, "field 'tvMmsi'", TextView.class);
    target.tvPolutionType = Utils.findRequiredViewAsType(source, R.id.tv_polution_type, "field 'tvPolutionType'", TextView.class);
    target.tvPolutionTotal = Utils.findRequiredViewAsType(source, R.id.tv_polution_total, "field 'tvPolutionTotal'", TextView.class);
    target.tvPolutionUnit = Utils.findRequiredViewAsType(source, R.id.tv_polution_unit, "field 'tvPolutionUnit'", TextView.class);
    target.linPolutionMsg = Utils.findRequiredViewAsType(source, R.id.lin_polution_msg, "field 'linPolutionMsg'", LinearLayout.class);
    target.tvWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_work_time, "field 'tvWorkTime'", TextView.class);
    target.linPolution = Utils.findRequiredViewAsType(source, R.id.lin_polution, "field 'linPolution'", LinearLayout.class);
    target.llMainBody = Utils.findRequiredViewAsType(source, R.id.ll_main_body, "field 'llMainBody'", LinearLayout.class);
    target.tvSewageTime = Utils.findRequiredViewAsType(source, R.id.tv_sewage_time, "field 'tvSewageTime'", TextView.class);
    // The buttons are checked against RoundButton, so the layout must use that class for these
    // ids, not a plain Button.
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", RoundButton.class);
    target.btnHandle = Utils.findRequiredViewAsType(source, R.id.btn_handle, "field 'btnHandle'", RoundButton.class);
    target.ckSel = Utils.findRequiredViewAsType(source, R.id.ck_sel, "field 'ckSel'", CheckBox.class);
    target.llCheck = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
    target.btnTrans = Utils.findRequiredViewAsType(source, R.id.btn_trans, "field 'btnTrans'", RoundButton.class);
    target.btnFix = Utils.findRequiredViewAsType(source, R.id.btn_fix, "field 'btnFix'", RoundButton.class);
  }

  @Override
  public void unbind() {
    OneReceiveApplyView target = this.target;
    // A second unbind fails loudly here instead of silently nulling fields on a view that was
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer holds the view, even though the fields
    // below are then nulled through the local copy.
    this.target = null;

    // After this, code in OneReceiveApplyView that reads any of these fields gets null, so calls
    // made after unbind must check them.
    target.tvSewageOrdernumber = null;
    target.tvOrderState = null;
    target.linOrderState = null;
    target.linUp = null;
    target.tvShipName = null;
    target.tvMmsi = null;
    target.tvPolutionType = null;
    target.tvPolutionTotal = null;
    target.tvPolutionUnit = null;
    target.linPolutionMsg = null;
    target.tvWorkTime = null;
    target.linPolution = null;
    target.llMainBody = null;
    target.tvSewageTime = null;
    target.btnConfirm = null;
    target.btnHandle = null;
    target.ckSel = null;
    target.llCheck = null;
    target.btnTrans = null;
    target.btnFix = null;
  }
}
