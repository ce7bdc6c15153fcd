/*
 * Binds MineFragment's fields to the views in an inflated layout and routes taps on five of them
 * to its onViewClicked. For each clickable view, the constructor finds it, casts it into the
 * field, keeps it in a private field and installs a DebouncingOnClickListener. unbind clears the
 * fragment's fields, removes each listener and forgets the kept views. Unbinding is allowed only
 * once.
 */
package com.garnevio.ses.module.main.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevio.ses.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * These copies exist so unbind can still detach the listeners after the fragment's own fields
   * have been set to null.
   */
  private View rlCenterGrClickView;
  private View rlGrzlClickView;
  private View rlSetClickView;
  private View rlAboutUsClickView;
  private View llQuitClickView;

  /**
   * The target is final so the anonymous listeners can capture it; they call the captured fragment
   * directly.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.ivCenter = Utils.findRequiredViewAsType(source, R.id.iv_center, "field 'ivCenter'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvDeptName = Utils.findRequiredViewAsType(source, R.id.tv_dept_name, "field 'tvDeptName'", TextView.class);
    // The view is fetched uncast first because the same object needs both the typed field and the
    // listener. The description names both the field and the method for error messages.
    view = Utils.findRequiredView(source, R.id.rl_center_gr, "field 'rlCenterGr' and method 'onViewClicked'");
    target.rlCenterGr = Utils.castView(view, R.id.rl_center_gr, "field 'rlCenterGr'", RelativeLayout.class);
    rlCenterGrClickView = view;
    // ButterKnife's debouncing listener drops clicks that arrive before the previous click's
    // re-enable has run, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, whose id onViewClicked switches on.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_grzl, "field 'rlGrzl' and method 'onViewClicked'");
    target.rlGrzl = Utils.castView(view, R.id.rl_grzl, "field 'rlGrzl'", RelativeLayout.class);
    rlGrzlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_set, "field 'rlSet' and method 'onViewClicked'");
    target.rlSet = Utils.castView(view, R.id.rl_set, "field 'rlSet'", RelativeLayout.class);
    rlSetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_us, "field 'rlAboutUs' and method 'onViewClicked'");
    target.rlAboutUs = Utils.castView(view, R.id.rl_about_us, "field 'rlAboutUs'", RelativeLayout.class);
    rlAboutUsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain field with no click listener.
    target.tvLogout = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_quit, "field 'llQuit' and method 'onViewClicked'");
    target.llQuit = Utils.castView(view, R.id.ll_quit, "field 'llQuit'", LinearLayout.class);
    llQuitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCenter = null;
    target.tvUserName = null;
    target.tvDeptName = null;
    target.rlCenterGr = null;
    target.rlGrzl = null;
    target.rlSet = null;
    target.rlAboutUs = null;
    target.tvLogout = null;
    target.llQuit = null;

    // Removing each listener stops the views from keeping the anonymous listeners, which reference
    // the fragment.
    rlCenterGrClickView.setOnClickListener(null);
    rlCenterGrClickView = null;
    rlGrzlClickView.setOnClickListener(null);
    rlGrzlClickView = null;
    rlSetClickView.setOnClickListener(null);
    rlSetClickView = null;
    rlAboutUsClickView.setOnClickListener(null);
    rlAboutUsClickView = null;
    llQuitClickView.setOnClickListener(null);
    llQuitClickView = null;
  }
}
