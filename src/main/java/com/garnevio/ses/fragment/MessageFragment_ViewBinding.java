/*
 * Fills MessageFragment's four view fields from an inflated layout and clears them again. The
 * constructor looks up each view by id and type through ButterKnife's Utils, which fails when a
 * view is missing, and unbind nulls the fields and the stored target.
 */
package com.garnevio.ses.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    target.btnMessageRefresh = Utils.findRequiredViewAsType(source, R.id.btn_message_refresh, "field 'btnMessageRefresh'", Button.class);
    target.btnMessageDelAll = Utils.findRequiredViewAsType(source, R.id.btn_message_del_all, "field 'btnMessageDelAll'", Button.class);
    target.lvMessageList = Utils.findRequiredViewAsType(source, R.id.lv_message_list, "field 'lvMessageList'", XRecyclerView.class);
    target.tvMessageNoData = Utils.findRequiredViewAsType(source, R.id.tv_message_no_data, "field 'tvMessageNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    // The target is cleared on the first unbind, so a second call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnMessageRefresh = null;
    target.btnMessageDelAll = null;
    target.lvMessageList = null;
    target.tvMessageNoData = null;
  }
}
