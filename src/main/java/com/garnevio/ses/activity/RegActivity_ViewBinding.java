/*
 * Binds RegActivity's view fields through ButterKnife. The constructor looks up each required view
 * by id, casts it to the field's type and stores it on the activity. It also routes back-button
 * clicks to RegActivity.onClick through a debouncing listener. unbind clears those fields and the
 * listener, and may be called only once.
 */
package com.garnevio.ses.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevio.ses.R;

public class RegActivity_ViewBinding implements Unbinder {
  private RegActivity target;

  /**
   * Holds the back button so unbind can detach its click listener.
   */
  private View view2131689607;

  public RegActivity_ViewBinding(RegActivity target) {
    // The window's decor view is the lookup root, so the activity's content must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RegActivity_ViewBinding(final RegActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.btn_title_back, "field 'btnTitleBack' and method 'onClick'");
    target.btnTitleBack = Utils.castView(view, R.id.btn_title_back, "field 'btnTitleBack'", ImageView.class);
    view2131689607 = view;
    // The debouncing listener collapses rapid repeated clicks into one call, and it passes the
    // clicked view on to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitleContent = Utils.findRequiredViewAsType(source, R.id.tv_title_content, "field 'tvTitleContent'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.wv_web_reg, "field 'webView'", WebView.class);
    target.btnWebFlash = Utils.findRequiredViewAsType(source, R.id.btn_web_flash, "field 'btnWebFlash'", Button.class);
    target.btnWebReturn = Utils.findRequiredViewAsType(source, R.id.btn_web_return, "field 'btnWebReturn'", Button.class);
    target.llWebMenu = Utils.findRequiredViewAsType(source, R.id.ll_web_menu, "field 'llWebMenu'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RegActivity target = this.target;
    // The first call nulls target, so a second unbind ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnTitleBack = null;
    target.tvTitleContent = null;
    target.webView = null;
    target.btnWebFlash = null;
    target.btnWebReturn = null;
    target.llWebMenu = null;

    view2131689607.setOnClickListener(null);
    view2131689607 = null;
  }
}
