/*
 * Connects WarnWebActivity's layout to six of its fields and sends clicks on the title bar's back
 * view to the activity's onClick through a debounced listener. That view is also kept here, so
 * unbind can clear the six fields and remove the listener; unbind may run only once.
 */
package com.garnevio.ses.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

/**
 * The view bindings of WarnWebActivity (its @BindView fields and @OnClick handler), as ButterKnife's
 * processor writes them; the screen had none.
 */
public class WarnWebActivity_ViewBinding implements Unbinder {
  private WarnWebActivity target;

  private View btnTitleBackView;

  @UiThread
  public WarnWebActivity_ViewBinding(WarnWebActivity target) {
    // Searches the whole window's decor view, so the content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WarnWebActivity_ViewBinding(final WarnWebActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException naming the field if the id is missing
    // or the view has a different class.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.btnWebFlash = Utils.findRequiredViewAsType(source, R.id.web_flash, "field 'btnWebFlash'", Button.class);
    target.btnWebReturn = Utils.findRequiredViewAsType(source, R.id.web_return, "field 'btnWebReturn'", Button.class);
    target.llWebMenu = Utils.findRequiredViewAsType(source, R.id.ll_web_menu, "field 'llWebMenu'", LinearLayout.class);
    target.tvTitleContent = Utils.findRequiredViewAsType(source, R.id.tv_title_content, "field 'tvTitleContent'", TextView.class);
    target.btnTitleBack = Utils.findRequiredViewAsType(source, R.id.btn_title_back, "field 'btnTitleBack'", ImageView.class);
    // The same back view bound into btnTitleBack above is fetched again as a plain View for the
    // click binding.
    view = Utils.findRequiredView(source, R.id.btn_title_back, "method 'onClick'");
    btnTitleBackView = view;
    // The debouncing listener drops further clicks on debounced views until the main thread has
    // run its posted re-enable, so a double tap gives one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WarnWebActivity target = this.target;
    // Guards against a second unbind: target is non-null only between construction and the first
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.btnWebFlash = null;
    target.btnWebReturn = null;
    target.llWebMenu = null;
    target.tvTitleContent = null;
    target.btnTitleBack = null;

    // Removing the listener releases the anonymous class that captures target, so the view no
    // longer reaches the activity.
    btnTitleBackView.setOnClickListener(null);
    btnTitleBackView = null;
  }
}
