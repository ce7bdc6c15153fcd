/*
 * ButterKnife view binding for CheckRecordFragment: the constructor finds rec_check_record in the
 * given view and assigns it to recCheckRecord, and fails if that view is absent or has another
 * type.
 */
package com.garnevio.ses.activity.face.Insight.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class CheckRecordFragment_ViewBinding implements Unbinder {
  private CheckRecordFragment target;

  @UiThread
  public CheckRecordFragment_ViewBinding(CheckRecordFragment target, View source) {
    this.target = target;

    target.recCheckRecord = Utils.findRequiredViewAsType(source, R.id.rec_check_record, "field 'recCheckRecord'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    CheckRecordFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of nulling the field
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recCheckRecord = null;
  }
}
