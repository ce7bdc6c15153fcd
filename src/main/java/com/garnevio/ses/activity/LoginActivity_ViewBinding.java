/*
 * Connects LoginActivity's annotated fields to the views in its layout and sends clicks on four
 * views to onViewClicked, using ButterKnife's helper methods. The constructor looks up every view
 * under the given root and keeps the clickable ones so unbind can later detach their listeners.
 * unbind clears the target's fields and listeners and may run only once for each binding.
 */
package com.garnevio.ses.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;
import com.maning.library.MClearEditText;

import ezy.ui.view.RoundButton;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private LoginActivity target;

  /**
   * These four are kept only so unbind can remove the click listener from each view.
   */
  private View btnLoginView;
  private View btRegisterView;
  private View llCkRemberView;
  private View btEditpassView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Without an explicit root, lookups start at the window's decor view, which contains the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and this text names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has moved past the
    // current one, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btxtLogin = Utils.findRequiredViewAsType(source, R.id.btxt_login, "field 'btxtLogin'", MClearEditText.class);
    target.btPassword = Utils.findRequiredViewAsType(source, R.id.bt_password, "field 'btPassword'", MClearEditText.class);
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txtError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_register, "field 'btRegister' and method 'onViewClicked'");
    target.btRegister = Utils.castView(view, R.id.bt_register, "field 'btRegister'", RoundButton.class);
    btRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.empty = Utils.findRequiredViewAsType(source, R.id.e_empty, "field 'empty'", EmptyView.class);
    target.llBody1 = Utils.findRequiredViewAsType(source, R.id.ll_l_body, "field 'llBody1'", LinearLayout.class);
    target.llMainBody = Utils.findRequiredViewAsType(source, R.id.ll_login_body, "field 'llMainBody'", LinearLayout.class);
    target.ckRember = Utils.findRequiredViewAsType(source, R.id.ck_rember, "field 'ckRember'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_ck_rember, "field 'llCkRember' and method 'onViewClicked'");
    target.llCkRember = Utils.castView(view, R.id.ll_ck_rember, "field 'llCkRember'", LinearLayout.class);
    llCkRemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // bt_editpass has no field in the activity, only a click handler, so its view is kept only
    // here.
    view = Utils.findRequiredView(source, R.id.bt_editpass, "method 'onViewClicked'");
    btEditpassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Unbinding twice is treated as an error, not as a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLogin = null;
    target.btxtLogin = null;
    target.btPassword = null;
    target.txtError = null;
    target.btRegister = null;
    target.empty = null;
    target.llBody1 = null;
    target.llMainBody = null;
    target.ckRember = null;
    target.llCkRember = null;

    // Each listener captures the target, so detaching the listeners stops the views from holding
    // on to the activity.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btRegisterView.setOnClickListener(null);
    btRegisterView = null;
    llCkRemberView.setOnClickListener(null);
    llCkRemberView = null;
    btEditpassView.setOnClickListener(null);
    btEditpassView = null;
  }
}
