/*
 * Looks up OneTransStorageOrderView's eleven view fields by id under a root view, checks each
 * view's class, and assigns them. unbind nulls the same fields again. Construction must precede
 * unbind, and unbind may run only once.
 */
package com.garnevio.ses.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beardedhen.androidbootstrap.BootstrapEditText;
import com.garnevio.ses.R;

public class OneTransStorageOrderView_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; its null value makes a second unbind fail.
   */
  private OneTransStorageOrderView target;

  public OneTransStorageOrderView_ViewBinding(OneTransStorageOrderView target) {
    // Searches the view's own hierarchy, which holds the storage-order layout its constructor
    // inflated.
    this(target, target);
  }

  /**
   * All ids below must resolve under source; the first one that fails throws and leaves the
   * remaining fields unset.
   */
  public OneTransStorageOrderView_ViewBinding(OneTransStorageOrderView target, View source) {
    this.target = target;

    // The quoted field name identifies the failing field in ButterKnife's exception when the id is
    // missing or the view has the wrong class.
    target.tvSewageOrdernumber = Utils.findRequiredViewAsType(source, R.id.tv_sewage_ordernumber, "field 'tvSewageOrdernumber'", TextView.class);
    target.linUp = Utils.findRequiredViewAsType(source, R.id.lin_up, "field 'linUp'", LinearLayout.class);
    target.etAllNum = Utils.findRequiredViewAsType(source, R.id.et_all_num, "field 'etAllNum'", TextView.class);
    target.etSurplusNum = Utils.findRequiredViewAsType(source, R.id.et_surplus_num, "field 'etSurplusNum'", TextView.class);
    target.etTotalSurplusNum = Utils.findRequiredViewAsType(source, R.id.et_total_surplus_num, "field 'etTotalSurplusNum'", TextView.class);
    // Must be a BootstrapEditText, because the view's constructor sets filters and text on it
    // through that field.
    target.etPlanNum = Utils.findRequiredViewAsType(source, R.id.et_plan_num, "field 'etPlanNum'", BootstrapEditText.class);
    target.linPolutionMsg = Utils.findRequiredViewAsType(source, R.id.lin_polution_msg, "field 'linPolutionMsg'", LinearLayout.class);
    target.llMainBody = Utils.findRequiredViewAsType(source, R.id.ll_main_body, "field 'llMainBody'", LinearLayout.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", TextView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", TextView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv3'", TextView.class);
  }

  @Override
  public void unbind() {
    OneTransStorageOrderView target = this.target;
    // A second unbind throws rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields so the binding releases the view first.
    this.target = null;

    // Reads of these fields after unbind return null.
    target.tvSewageOrdernumber = null;
    target.linUp = null;
    target.etAllNum = null;
    target.etSurplusNum = null;
    target.etTotalSurplusNum = null;
    target.etPlanNum = null;
    target.linPolutionMsg = null;
    target.llMainBody = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
  }
}
