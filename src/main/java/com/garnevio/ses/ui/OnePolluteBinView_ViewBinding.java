/*
 * Binds the five child views of OnePolluteBinView by resource id and releases them on unbind.
 */
package com.garnevio.ses.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnevio.ses.R;

import ezy.ui.view.RoundButton;

public class OnePolluteBinView_ViewBinding implements Unbinder {
  private OnePolluteBinView target;

  /**
   * Searches the view's own hierarchy, because OnePolluteBinView inflates its layout into itself.
   */
  public OnePolluteBinView_ViewBinding(OnePolluteBinView target) {
    this(target, target);
  }

  public OnePolluteBinView_ViewBinding(OnePolluteBinView target, View source) {
    this.target = target;

    // Each lookup casts to the field's type, and if the id is missing or the type is wrong the
    // error names the quoted field.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPolluteNum = Utils.findRequiredViewAsType(source, R.id.tv_pollute_num, "field 'tvPolluteNum'", TextView.class);
    target.tvPolluteUnit = Utils.findRequiredViewAsType(source, R.id.tv_pollute_unit, "field 'tvPolluteUnit'", TextView.class);
    target.tvPolluteType = Utils.findRequiredViewAsType(source, R.id.tv_pollute_type, "field 'tvPolluteType'", TextView.class);
    target.btDel = Utils.findRequiredViewAsType(source, R.id.bt_del, "field 'btDel'", RoundButton.class);
  }

  @Override
  public void unbind() {
    OnePolluteBinView target = this.target;
    // Clearing target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPolluteNum = null;
    target.tvPolluteUnit = null;
    target.tvPolluteType = null;
    target.btDel = null;
  }
}
