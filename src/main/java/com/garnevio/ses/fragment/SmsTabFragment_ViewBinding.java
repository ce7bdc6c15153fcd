/*
 * Connects the views of an inflated SmsTabFragment layout to the fragment's fields, then clears
 * them again. The constructor looks up ten views in the source view by resource id and assigns
 * each one to the matching field. unbind nulls the same ten fields and drops the held fragment, so
 * it can succeed only once per binding object.
 */
package com.garnevio.ses.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class SmsTabFragment_ViewBinding implements Unbinder {
  private SmsTabFragment target;

  /**
   * Every lookup is required: Utils.findRequiredViewAsType fails when the id is absent or the view
   * is not of the given class. The quoted field name, such as 'tvTitle', names the culprit in that
   * failure.
   */
  public SmsTabFragment_ViewBinding(SmsTabFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ibtnDel = Utils.findRequiredViewAsType(source, R.id.ibtn_del, "field 'ibtnDel'", ImageButton.class);
    target.llMyHeader = Utils.findRequiredViewAsType(source, R.id.ll_my_header, "field 'llMyHeader'", LinearLayout.class);
    target.mStl = Utils.findRequiredViewAsType(source, R.id.stl_layout, "field 'mStl'", SegmentTabLayout.class);
    target.smsRecycler = Utils.findRequiredViewAsType(source, R.id.sms_recycler, "field 'smsRecycler'", EasyRecyclerView.class);
    target.scNormal = Utils.findRequiredViewAsType(source, R.id.sc_normal, "field 'scNormal'", ScrollView.class);
    target.llPcTask = Utils.findRequiredViewAsType(source, R.id.ll_pc_task, "field 'llPcTask'", LinearLayout.class);
    target.vtsSms = Utils.findRequiredViewAsType(source, R.id.vts_sms, "field 'vtsSms'", ScrollView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.the_empty, "field 'empty'", EmptyView.class);
    target.matRecyclerView = Utils.findRequiredViewAsType(source, R.id.match_recycler, "field 'matRecyclerView'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    SmsTabFragment target = this.target;
    // A second unbind finds target already null and throws, because the first call clears the
    // reference just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ibtnDel = null;
    target.llMyHeader = null;
    target.mStl = null;
    target.smsRecycler = null;
    target.scNormal = null;
    target.llPcTask = null;
    target.vtsSms = null;
    target.empty = null;
    target.matRecyclerView = null;
  }
}
