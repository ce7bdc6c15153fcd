/*
 * Binds the message list and the no-data label of a WarnMessageFragment view by id. On unbind it
 * nulls both fields, so the fragment's delayed callbacks see lvMessageList as null. A second
 * unbind throws, because the held fragment is already cleared.
 */
package com.garnevio.ses.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class WarnMessageFragment_ViewBinding implements Unbinder {
  private WarnMessageFragment target;

  public WarnMessageFragment_ViewBinding(WarnMessageFragment target, View source) {
    this.target = target;

    target.lvMessageList = Utils.findRequiredViewAsType(source, R.id.lv_message_list, "field 'lvMessageList'", XRecyclerView.class);
    target.tvMessageNoData = Utils.findRequiredViewAsType(source, R.id.tv_message_no_data, "field 'tvMessageNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    WarnMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvMessageList = null;
    target.tvMessageNoData = null;
  }
}
