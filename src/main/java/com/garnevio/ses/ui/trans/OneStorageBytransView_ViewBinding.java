/*
 * Links the eight view fields of OneStorageBytransView to ids in view_storage_by_trans and clears
 * them on unbind. ButterKnife.bind in that view locates this class by name and passes the view as
 * both target and source. After one unbind the fields are null, and further unbind calls throw.
 */
package com.garnevio.ses.ui.trans;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnevio.ses.R;

public class OneStorageBytransView_ViewBinding implements Unbinder {
  private OneStorageBytransView target;

  /**
   * Same as passing the target as the source view.
   */
  public OneStorageBytransView_ViewBinding(OneStorageBytransView target) {
    this(target, target);
  }

  public OneStorageBytransView_ViewBinding(OneStorageBytransView target, View source) {
    this.target = target;

    // Each required lookup throws when the id is missing or has another view type, and names the
    // field in the message; linUp, linPolutionMsg and llMainBody must be LinearLayouts.
    target.tvPolluteNum = Utils.findRequiredViewAsType(source, R.id.tv_pollute_num, "field 'tvPolluteNum'", TextView.class);
    target.tvPolluteType = Utils.findRequiredViewAsType(source, R.id.tv_pollute_type, "field 'tvPolluteType'", TextView.class);
    target.ivUnit = Utils.findRequiredViewAsType(source, R.id.iv_unit, "field 'ivUnit'", TextView.class);
    target.linUp = Utils.findRequiredViewAsType(source, R.id.lin_up, "field 'linUp'", LinearLayout.class);
    target.tvShipName = Utils.findRequiredViewAsType(source, R.id.tv_ship_name, "field 'tvShipName'", TextView.class);
    target.tvReceiveTime = Utils.findRequiredViewAsType(source, R.id.tv_receive_time, "field 'tvReceiveTime'", TextView.class);
    target.linPolutionMsg = Utils.findRequiredViewAsType(source, R.id.lin_polution_msg, "field 'linPolutionMsg'", LinearLayout.class);
    target.llMainBody = Utils.findRequiredViewAsType(source, R.id.ll_main_body, "field 'llMainBody'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OneStorageBytransView target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view references are cleared; orderIndex and order_vo keep their values.
    target.tvPolluteNum = null;
    target.tvPolluteType = null;
    target.ivUnit = null;
    target.linUp = null;
    target.tvShipName = null;
    target.tvReceiveTime = null;
    target.linPolutionMsg = null;
    target.llMainBody = null;
  }
}
