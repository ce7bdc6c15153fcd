/*
 * Binds ShipQrCodeFragment's QR image view and empty view from the inflated root to the fragment's
 * fields, and unbind clears them again. The fragment creates this through ButterKnife.bind and
 * keeps the returned Unbinder.
 */
package com.garnevio.ses.activity.pollute.apply;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;

public class ShipQrCodeFragment_ViewBinding implements Unbinder {
  private ShipQrCodeFragment target;

  public ShipQrCodeFragment_ViewBinding(ShipQrCodeFragment target, View source) {
    this.target = target;

    target.ivRq = Utils.findRequiredViewAsType(source, R.id.iv_rq, "field 'ivRq'", ImageView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.e_empty, "field 'empty'", EmptyView.class);
  }

  @Override
  public void unbind() {
    ShipQrCodeFragment target = this.target;
    // unbind may run only once; a second call throws because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRq = null;
    target.empty = null;
  }
}
