/*
 * Binds the eight child views of OnePolluteDetailView, including the oil-degree container, by
 * resource id, and nulls them all on unbind.
 */
package com.garnevio.ses.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnevio.ses.R;

import ezy.ui.view.RoundButton;

public class OnePolluteDetailView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a repeated call.
   */
  private OnePolluteDetailView target;

  /**
   * Passes the view as its own search root, since OnePolluteDetailView inflates its layout into
   * itself.
   */
  public OnePolluteDetailView_ViewBinding(OnePolluteDetailView target) {
    this(target, target);
  }

  public OnePolluteDetailView_ViewBinding(OnePolluteDetailView target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field type. When the id is missing or
    // the cast fails, the error names the quoted field.
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tvTypeName'", TextView.class);
    target.tvPolluteNum = Utils.findRequiredViewAsType(source, R.id.tv_pollute_num, "field 'tvPolluteNum'", TextView.class);
    target.tvPolluteUnit = Utils.findRequiredViewAsType(source, R.id.tv_pollute_unit, "field 'tvPolluteUnit'", TextView.class);
    target.tvOilDegree = Utils.findRequiredViewAsType(source, R.id.tv_oil_degree, "field 'tvOilDegree'", TextView.class);
    // Bound as a LinearLayout because the detail view shows or hides this whole row, not just the
    // text inside it.
    target.llOilDegree = Utils.findRequiredViewAsType(source, R.id.ll_oil_degree, "field 'llOilDegree'", LinearLayout.class);
    target.tvDangerNum = Utils.findRequiredViewAsType(source, R.id.tv_danger_num, "field 'tvDangerNum'", TextView.class);
    target.tvDangerUnit = Utils.findRequiredViewAsType(source, R.id.tv_danger_unit, "field 'tvDangerUnit'", TextView.class);
    target.btDel = Utils.findRequiredViewAsType(source, R.id.bt_del, "field 'btDel'", RoundButton.class);
  }

  @Override
  public void unbind() {
    OnePolluteDetailView target = this.target;
    // Fails fast on a second unbind instead of clearing an already cleared view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound above is reset here, so none keeps a reference to a child view.
    target.tvTypeName = null;
    target.tvPolluteNum = null;
    target.tvPolluteUnit = null;
    target.tvOilDegree = null;
    target.llOilDegree = null;
    target.tvDangerNum = null;
    target.tvDangerUnit = null;
    target.btDel = null;
  }
}
