/*
 * Connects PassCodeActivity's annotated fields to the views in its layout and routes back-button
 * clicks to OnClickView. The constructor looks up each id under source, casts the view and stores
 * it on the target. unbind clears those fields and the listener, and may run only once per
 * instance.
 */
package com.garnevio.ses.activity.face.Insight;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;

public class PassCodeActivity_ViewBinding implements Unbinder {
  private PassCodeActivity target;

  /**
   * Keeps the back-button view so unbind can detach its listener.
   */
  private View view2131297857;

  @UiThread
  public PassCodeActivity_ViewBinding(PassCodeActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PassCodeActivity_ViewBinding(final PassCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming the field and method from this
    // description.
    view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'OnClickView'");
    target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    view2131297857 = view;
    // The debouncing listener drops repeated rapid taps, so a quick double tap calls OnClickView
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickView(clicked);
      }
    });
    target.tvBasetitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_title, "field 'tvBasetitleTitle'", TextView.class);
    target.imgQrCode = Utils.findRequiredViewAsType(source, R.id.img_qrCode, "field 'imgQrCode'", ImageView.class);
    target.tQrcodeName = Utils.findRequiredViewAsType(source, R.id.t_qrcode_name, "field 'tQrcodeName'", TextView.class);
    target.tQrcodeType = Utils.findRequiredViewAsType(source, R.id.t_qrcode_type, "field 'tQrcodeType'", TextView.class);
    target.tQrcodeShipId = Utils.findRequiredViewAsType(source, R.id.t_qrcode_shipId, "field 'tQrcodeShipId'", TextView.class);
    target.tQrcodeTime = Utils.findRequiredViewAsType(source, R.id.t_qrcode_time, "field 'tQrcodeTime'", TextView.class);
    target.imgQrcodeState = Utils.findRequiredViewAsType(source, R.id.img_qrcode_state, "field 'imgQrcodeState'", ImageView.class);
    target.imgQrcodeStateV = Utils.findRequiredViewAsType(source, R.id.img_qrcode_stateV, "field 'imgQrcodeStateV'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PassCodeActivity target = this.target;
    // target is nulled before the fields, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBasetitleBack = null;
    target.tvBasetitleTitle = null;
    target.imgQrCode = null;
    target.tQrcodeName = null;
    target.tQrcodeType = null;
    target.tQrcodeShipId = null;
    target.tQrcodeTime = null;
    target.imgQrcodeState = null;
    target.imgQrcodeStateV = null;
    target.emptyView = null;

    // Detaching the listener drops its reference to the activity held by the view.
    view2131297857.setOnClickListener(null);
    view2131297857 = null;
  }
}
