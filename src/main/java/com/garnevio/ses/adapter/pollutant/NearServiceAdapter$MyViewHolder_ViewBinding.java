/*
 * Looks up the bt_san button under a source view and stores it in the btSan field of a
 * NearServiceAdapter.MyViewHolder, then nulls that field again on unbind.
 */
package com.garnevio.ses.adapter.pollutant;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnevio.ses.R;

public class NearServiceAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private NearServiceAdapter.MyViewHolder target;

  public NearServiceAdapter$MyViewHolder_ViewBinding(NearServiceAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.btSan = Utils.findRequiredViewAsType(source, R.id.bt_san, "field 'btSan'", Button.class);
  }

  @Override
  public void unbind() {
    NearServiceAdapter.MyViewHolder target = this.target;
    // Target is nulled on the first unbind, so a second call fails here instead of clearing the
    // field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btSan = null;
  }
}
