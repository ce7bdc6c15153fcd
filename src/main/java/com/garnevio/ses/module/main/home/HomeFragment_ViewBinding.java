/*
 * Binds HomeFragment's view fields to the views in an inflated layout and clears them again on
 * unbind. The constructor looks up each view by resource id under the source view, casts it to the
 * expected type and stores it in the matching field of the fragment. A missing view or a wrong
 * type makes the lookup fail with an exception naming the field. Unbinding is allowed only once
 * per binding.
 */
package com.garnevio.ses.module.main.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.linPolutionInfo = Utils.findRequiredViewAsType(source, R.id.lin_polution_info, "field 'linPolutionInfo'", LinearLayout.class);
    target.recyclerMenus = Utils.findRequiredViewAsType(source, R.id.recycler_menus, "field 'recyclerMenus'", RecyclerView.class);
    target.llMainLyout = Utils.findRequiredViewAsType(source, R.id.ll_main_lyout, "field 'llMainLyout'", LinearLayout.class);
    target.ivMarNotice = Utils.findRequiredViewAsType(source, R.id.iv_mar_notice, "field 'ivMarNotice'", ImageView.class);
    target.llMoreNotices = Utils.findRequiredViewAsType(source, R.id.ll_more_notices, "field 'llMoreNotices'", LinearLayout.class);
    target.rlMarNotice = Utils.findRequiredViewAsType(source, R.id.rl_mar_notice, "field 'rlMarNotice'", RelativeLayout.class);
    target.llNoticeMain = Utils.findRequiredViewAsType(source, R.id.ll_notice_main, "field 'llNoticeMain'", LinearLayout.class);
    target.svMain = Utils.findRequiredViewAsType(source, R.id.sv_main, "field 'svMain'", ScrollView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.e_empty, "field 'empty'", EmptyView.class);
    target.ckGps = Utils.findRequiredViewAsType(source, R.id.ck_gps, "field 'ckGps'", CheckBox.class);
    target.InfoRcyView = Utils.findRequiredViewAsType(source, R.id.Info_recyclerView, "field 'InfoRcyView'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so this binding stops pointing at the fragment
    // even if a later step fails.
    this.target = null;

    // Nulling each field means the fragment's fields no longer keep these views reachable after
    // its view hierarchy is gone.
    target.linPolutionInfo = null;
    target.recyclerMenus = null;
    target.llMainLyout = null;
    target.ivMarNotice = null;
    target.llMoreNotices = null;
    target.rlMarNotice = null;
    target.llNoticeMain = null;
    target.svMain = null;
    target.empty = null;
    target.ckGps = null;
    target.InfoRcyView = null;
  }
}
