/*
 * Connects an OneNearView to its child views by resource id, and clears those references again
 * when unbind is called.
 */
package com.garnevio.ses.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import ezy.ui.view.RoundButton;

public class OneNearView_ViewBinding implements Unbinder {
  /**
   * Kept until unbind so its fields can be cleared; null afterwards marks this binding as used up.
   */
  private OneNearView target;

  /**
   * Uses the view itself as the root to search, because OneNearView inflates its layout into
   * itself.
   */
  public OneNearView_ViewBinding(OneNearView target) {
    this(target, target);
  }

  public OneNearView_ViewBinding(OneNearView target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field's type. The quoted field name
    // goes into the error ButterKnife raises when the id is absent or the type doesn't match.
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", RoundButton.class);
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'tagFlowLayout'", TagFlowLayout.class);
    target.tvDistance0 = Utils.findRequiredViewAsType(source, R.id.tv_distance_0, "field 'tvDistance0'", TextView.class);
    target.btnSewage = Utils.findRequiredViewAsType(source, R.id.btn_sewage, "field 'btnSewage'", RoundButton.class);
    target.btnRubbish = Utils.findRequiredViewAsType(source, R.id.btn_rubbish, "field 'btnRubbish'", RoundButton.class);
    target.btnOrder = Utils.findRequiredViewAsType(source, R.id.btn_order, "field 'btnOrder'", RoundButton.class);
    target.llServiceMenus = Utils.findRequiredViewAsType(source, R.id.ll_service_menus, "field 'llServiceMenus'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OneNearView target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this every bound field is null, so touching a child view through the row afterwards
    // throws a NullPointerException.
    target.ivLocation = null;
    target.tvName = null;
    target.llMain = null;
    target.tvDistance = null;
    target.tvType = null;
    target.tagFlowLayout = null;
    target.tvDistance0 = null;
    target.btnSewage = null;
    target.btnRubbish = null;
    target.btnOrder = null;
    target.llServiceMenus = null;
  }
}
