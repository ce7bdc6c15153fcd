/*
 * Connects UnifiedUserLoginActivity's view fields and click handling to its layout. The
 * constructor finds tv_second, et_phone, et_card, et_captcha and empty_view by id, assigns them to
 * the target's fields, and attaches debouncing click listeners to tv_second and tv_login, both
 * calling OnClickView. unbind reverses this by nulling the fields and removing the listeners, and
 * it may run only once.
 */
package com.garnevio.ses.module.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;

public class UnifiedUserLoginActivity_ViewBinding implements Unbinder {
  private UnifiedUserLoginActivity target;

  private View tvSecondView;
  private View tvLoginView;

  public UnifiedUserLoginActivity_ViewBinding(UnifiedUserLoginActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public UnifiedUserLoginActivity_ViewBinding(final UnifiedUserLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string is used in the error
    // message.
    view = Utils.findRequiredView(source, R.id.tv_second, "field 'tvSecond' and method 'OnClickView'");
    target.tvSecond = Utils.castView(view, R.id.tv_second, "field 'tvSecond'", TextView.class);
    tvSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCard = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'etCard'", EditText.class);
    target.etCaptcha = Utils.findRequiredViewAsType(source, R.id.et_captcha, "field 'etCaptcha'", EditText.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'OnClickView'");
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UnifiedUserLoginActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSecond = null;
    target.etPhone = null;
    target.etCard = null;
    target.etCaptcha = null;
    target.emptyView = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    tvSecondView.setOnClickListener(null);
    tvSecondView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
  }
}
