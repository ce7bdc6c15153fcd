/*
 * ButterKnife binding for LookCertificateShipActivity. The constructor looks up the four views and
 * stores them in the activity's fields. For the back image and the view button it also keeps the
 * view and sets a DebouncingOnClickListener that calls target.OnClickView. unbind clears the
 * fields, removes both listeners and can succeed once.
 */
package com.garnevio.ses.module.unity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevio.ses.R;

public class LookCertificateShipActivity_ViewBinding implements Unbinder {
  private LookCertificateShipActivity target;

  /**
   * Kept only so unbind can detach the click listeners after the activity's fields have been set
   * to null.
   */
  private View ivBasetitleBackView;
  private View tvToLookView;

  @UiThread
  public LookCertificateShipActivity_ViewBinding(LookCertificateShipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookCertificateShipActivity_ViewBinding(final LookCertificateShipActivity target,
      View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method, so the error for a missing id
    // reports both uses of the view.
    view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'OnClickView'");
    target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    ivBasetitleBackView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // first, so a quick double tap calls OnClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.tvBasetitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_title, "field 'tvBasetitleTitle'", TextView.class);
    target.etShipNo = Utils.findRequiredViewAsType(source, R.id.et_shipNo, "field 'etShipNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_toLook, "field 'tvToLook' and method 'OnClickView'");
    target.tvToLook = Utils.castView(view, R.id.tv_toLook, "field 'tvToLook'", TextView.class);
    tvToLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LookCertificateShipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBasetitleBack = null;
    target.tvBasetitleTitle = null;
    target.etShipNo = null;
    target.tvToLook = null;

    // Clearing the listeners drops the anonymous classes, which hold the activity through the
    // final target parameter.
    ivBasetitleBackView.setOnClickListener(null);
    ivBasetitleBackView = null;
    tvToLookView.setOnClickListener(null);
    tvToLookView = null;
  }
}
