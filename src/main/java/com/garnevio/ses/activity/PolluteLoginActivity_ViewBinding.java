/*
 * Binds PolluteLoginActivity's fields to its layout: two MClearEditText inputs, a group of six
 * radio buttons, a logo, a WebView and some text and empty-state views. The SMS button and the
 * login button each get a debounced listener, and both forward the clicked view to the same
 * onViewClicked. Required lookups throw during construction if an id is missing or has the wrong
 * class. unbind nulls every field, detaches both listeners and throws if called a second time.
 */
package com.garnevio.ses.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.CountDownTextView;
import com.garnevio.ses.module.ui.EmptyView;
import com.maning.library.MClearEditText;

public class PolluteLoginActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a second unbind then throws.
   */
  private PolluteLoginActivity target;

  /**
   * This view and btnLoginView are kept so unbind can remove the listeners the constructor
   * installs.
   */
  private View btnSmsView;

  private View btnLoginView;

  @UiThread
  public PolluteLoginActivity_ViewBinding(PolluteLoginActivity target) {
    // Uses the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PolluteLoginActivity_ViewBinding(final PolluteLoginActivity target, View source) {
    this.target = target;

    View view;
    target.btxtLogin = Utils.findRequiredViewAsType(source, R.id.btxt_login, "field 'btxtLogin'", MClearEditText.class);
    target.btPassword = Utils.findRequiredViewAsType(source, R.id.bt_password, "field 'btPassword'", MClearEditText.class);
    // The SMS button is bound as a CountDownTextView, and its click is routed to the same handler
    // as the login button.
    view = Utils.findRequiredView(source, R.id.btn_sms, "field 'btnSms' and method 'onViewClicked'");
    target.btnSms = Utils.castView(view, R.id.btn_sms, "field 'btnSms'", CountDownTextView.class);
    btnSmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Found the same way as the SMS button, so the shared handler can tell the two buttons apart
    // only by the clicked view.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llLoginBody = Utils.findRequiredViewAsType(source, R.id.ll_login_body, "field 'llLoginBody'", LinearLayout.class);
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txtError'", TextView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.e_empty, "field 'empty'", EmptyView.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb2'", RadioButton.class);
    target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb_3, "field 'rb3'", RadioButton.class);
    target.rb4 = Utils.findRequiredViewAsType(source, R.id.rb_4, "field 'rb4'", RadioButton.class);
    target.rb5 = Utils.findRequiredViewAsType(source, R.id.rb_5, "field 'rb5'", RadioButton.class);
    target.rb6 = Utils.findRequiredViewAsType(source, R.id.rb_6, "field 'rb6'", RadioButton.class);
    target.rgMain = Utils.findRequiredViewAsType(source, R.id.rg_main, "field 'rgMain'", RadioGroup.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    // The field is named wvView but is looked up by the id wv_model, so renaming either one breaks
    // the lookup.
    target.wvView = Utils.findRequiredViewAsType(source, R.id.wv_model, "field 'wvView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PolluteLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any further unbind call fails at the null check above.
    this.target = null;

    target.btxtLogin = null;
    target.btPassword = null;
    target.btnSms = null;
    target.btnLogin = null;
    target.llLoginBody = null;
    target.txtError = null;
    target.empty = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rb4 = null;
    target.rb5 = null;
    target.rb6 = null;
    target.rgMain = null;
    target.ivLogo = null;
    target.wvView = null;

    // Both listeners are detached so neither button keeps a reference to the activity through
    // target.
    btnSmsView.setOnClickListener(null);
    btnSmsView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
