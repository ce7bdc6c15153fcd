/*
 * ButterKnife binding for LookCertificateDetailActivity. It looks up the back image, the title
 * text and the WebView in a view tree and stores them in the activity's fields; unbind clears
 * those fields again.
 */
package com.garnevio.ses.module.unity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnevio.ses.R;

public class LookCertificateDetailActivity_ViewBinding implements Unbinder {
  private LookCertificateDetailActivity target;

  @UiThread
  public LookCertificateDetailActivity_ViewBinding(LookCertificateDetailActivity target) {
    // Uses the window's decor view as the source, so the content view must already be set, as
    // onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookCertificateDetailActivity_ViewBinding(LookCertificateDetailActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent or the view has another
    // type.
    target.ivBasetitleBack = Utils.findRequiredViewAsType(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    target.tvBasetitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_title, "field 'tvBasetitleTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookCertificateDetailActivity target = this.target;
    // Because target is cleared below, a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBasetitleBack = null;
    target.tvBasetitleTitle = null;
    target.webView = null;
  }
}
