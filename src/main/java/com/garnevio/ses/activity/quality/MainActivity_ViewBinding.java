/*
 * Connects MainActivity's annotated fields and click handler to the inflated layout. The
 * constructor looks up each required view by id, casts it to the field's type and assigns it to
 * the activity. It wires the login button and the remember row to the activity's onViewClicked
 * through a debouncing listener. unbind reverses all of this and may run only once.
 */
package com.garnevio.ses.activity.quality;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;
import com.maning.library.MClearEditText;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * These two views are kept so unbind can remove the click listeners set on them.
   */
  private View btnLoginView;
  private View llCkRemberView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With no explicit source view, lookups search under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout; the description string is
    // used only in that error message.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    // Both clickable views forward to the same onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btxtLogin = Utils.findRequiredViewAsType(source, R.id.btxt_login, "field 'btxtLogin'", MClearEditText.class);
    target.btPassword = Utils.findRequiredViewAsType(source, R.id.bt_password, "field 'btPassword'", MClearEditText.class);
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
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLogin = null;
    target.btxtLogin = null;
    target.btPassword = null;
    target.empty = null;
    target.llBody1 = null;
    target.llMainBody = null;
    target.ckRember = null;
    target.llCkRember = null;

    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    llCkRemberView.setOnClickListener(null);
    llCkRemberView = null;
  }
}
