/*
 * Wires WelComeActivity's views to its fields by looking each one up by id under a source view.
 * Clicks on the update button go to onUpdateClick through a debouncing listener. The constructor
 * fills the target's fields. unbind clears them, detaches that listener and drops the target, so a
 * second unbind throws IllegalStateException.
 */
package com.garnevio.ses.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevio.ses.R;

public class WelComeActivity_ViewBinding implements Unbinder {
  private WelComeActivity target;

  /**
   * Kept so unbind can still remove the click listener after target.btnWelcomeUpdate has been
   * nulled.
   */
  private View btnWelcomeUpdateView;

  @UiThread
  public WelComeActivity_ViewBinding(WelComeActivity target) {
    // Searches from the activity window's decor view, so the content view must already be set;
    // otherwise the required lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelComeActivity_ViewBinding(final WelComeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, naming both the field and the method from
    // this description string.
    view = Utils.findRequiredView(source, R.id.btn_welcome_update, "field 'btnWelcomeUpdate' and method 'onUpdateClick'");
    target.btnWelcomeUpdate = Utils.castView(view, R.id.btn_welcome_update, "field 'btnWelcomeUpdate'", Button.class);
    btnWelcomeUpdateView = view;
    // DebouncingOnClickListener suppresses rapid repeat taps, so a burst of clicks reaches
    // onUpdateClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdateClick(p0);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.rlWelcome = Utils.findRequiredViewAsType(source, R.id.rl_welcome, "field 'rlWelcome'", RelativeLayout.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
    target.llWelcomeLoading = Utils.findRequiredViewAsType(source, R.id.ll_welcome_loading, "field 'llWelcomeLoading'", LinearLayout.class);
    target.ivMainPic = Utils.findRequiredViewAsType(source, R.id.iv_main_pic, "field 'ivMainPic'", ImageView.class);
    target.llCount = Utils.findRequiredViewAsType(source, R.id.ll_count, "field 'llCount'", LinearLayout.class);
    target.wvView = Utils.findRequiredViewAsType(source, R.id.wv_view, "field 'wvView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelComeActivity target = this.target;
    // Copying target to a local and nulling the field first makes unbind one-shot: a repeat call
    // sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnWelcomeUpdate = null;
    target.tvVersion = null;
    target.rlWelcome = null;
    target.tvCountDown = null;
    target.llWelcomeLoading = null;
    target.ivMainPic = null;
    target.llCount = null;
    target.wvView = null;

    // Uses the saved view, because target.btnWelcomeUpdate was already set to null above.
    btnWelcomeUpdateView.setOnClickListener(null);
    btnWelcomeUpdateView = null;
  }
}
