/*
 * Connects SettingLayerActivity to its layout: the constructor finds sixteen required views in the
 * source view and stores each, typed, into the activity's fields. Only the title back button gets
 * a click listener, and it forwards to the activity's onClick. unbind may run only once; it nulls
 * those fields and removes that one listener.
 */
package com.garnevio.ses.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevio.ses.R;

public class SettingLayerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second call throw.
   */
  private SettingLayerActivity target;

  /**
   * Kept so unbind can detach the back button's listener even after it has nulled
   * target.btnTitleBack.
   */
  private View view2131296614;

  /**
   * Searches the window's decor view, so the activity's content view must already be set.
   */
  public SettingLayerActivity_ViewBinding(SettingLayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingLayerActivity_ViewBinding(final SettingLayerActivity target, View source) {
    this.target = target;

    View view;
    // Throws if btn_title_back is missing from source, and the description names the field and
    // method in the error.
    view = Utils.findRequiredView(source, R.id.btn_title_back, "field 'btnTitleBack' and method 'onClick'");
    target.btnTitleBack = Utils.castView(view, R.id.btn_title_back, "field 'btnTitleBack'", ImageView.class);
    view2131296614 = view;
    // The debouncing listener drops clicks that arrive before its posted re-enable step runs, so a
    // quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitleContent = Utils.findRequiredViewAsType(source, R.id.tv_title_content, "field 'tvTitleContent'", TextView.class);
    // The toggles get no listener here. SettingLayerActivity.initView registers the activity as
    // their OnCheckedChangeListener after setting their initial state, so unbind does not remove
    // those listeners.
    target.btnSettingLayerFb = Utils.findRequiredViewAsType(source, R.id.btn_setting_layer_fb, "field 'btnSettingLayerFb'", ToggleButton.class);
    target.btnSettingLayerBridge = Utils.findRequiredViewAsType(source, R.id.btn_setting_layer_bridge, "field 'btnSettingLayerBridge'", ToggleButton.class);
    target.btnSettingLayerHd = Utils.findRequiredViewAsType(source, R.id.btn_setting_layer_hd, "field 'btnSettingLayerHd'", ToggleButton.class);
    target.btnSettingLayerOilShip = Utils.findRequiredViewAsType(source, R.id.btn_setting_layer_oil_ship, "field 'btnSettingLayerOilShip'", ToggleButton.class);
    target.btnSettingLayerMd = Utils.findRequiredViewAsType(source, R.id.btn_setting_layer_md, "field 'btnSettingLayerMd'", ToggleButton.class);
    target.btnSettingLayerClosed = Utils.findRequiredViewAsType(source, R.id.btn_setting_layer_closed, "field 'btnSettingLayerClosed'", ToggleButton.class);
    target.btnSettingLayerMsa = Utils.findRequiredViewAsType(source, R.id.btn_setting_layer_msa, "field 'btnSettingLayerMsa'", ToggleButton.class);
    target.btnSettingLayerDx = Utils.findRequiredViewAsType(source, R.id.btn_setting_layer_dx, "field 'btnSettingLayerDx'", ToggleButton.class);
    target.btnSettingLayerSxdl = Utils.findRequiredViewAsType(source, R.id.btn_setting_layer_sxdl, "field 'btnSettingLayerSxdl'", ToggleButton.class);
    target.btnSettingLayerZzjzw = Utils.findRequiredViewAsType(source, R.id.btn_setting_layer_zzjzw, "field 'btnSettingLayerZzjzw'", ToggleButton.class);
    target.btnSettingLayerWxpmt = Utils.findRequiredViewAsType(source, R.id.btn_setting_layer_wxpmt, "field 'btnSettingLayerWxpmt'", ToggleButton.class);
    target.btnSettingLayerHlzn = Utils.findRequiredViewAsType(source, R.id.btn_setting_layer_hlzn, "field 'btnSettingLayerHlzn'", ToggleButton.class);
    target.btnSettingLayerGbq = Utils.findRequiredViewAsType(source, R.id.btn_setting_layer_gbq, "field 'btnSettingLayerGbq'", ToggleButton.class);
    target.btnSettingLayerHdpl = Utils.findRequiredViewAsType(source, R.id.btn_setting_layer_hdpl, "field 'btnSettingLayerHdpl'", ToggleButton.class);
  }

  @Override
  public void unbind() {
    SettingLayerActivity target = this.target;
    // Nulling target before clearing means a repeated call throws IllegalStateException rather
    // than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnTitleBack = null;
    target.tvTitleContent = null;
    target.btnSettingLayerFb = null;
    target.btnSettingLayerBridge = null;
    target.btnSettingLayerHd = null;
    target.btnSettingLayerOilShip = null;
    target.btnSettingLayerMd = null;
    target.btnSettingLayerClosed = null;
    target.btnSettingLayerMsa = null;
    target.btnSettingLayerDx = null;
    target.btnSettingLayerSxdl = null;
    target.btnSettingLayerZzjzw = null;
    target.btnSettingLayerWxpmt = null;
    target.btnSettingLayerHlzn = null;
    target.btnSettingLayerGbq = null;
    target.btnSettingLayerHdpl = null;

    // The listener captures the activity, so removing it stops the back button view from keeping
    // the activity reachable.
    view2131296614.setOnClickListener(null);
    view2131296614 = null;
  }
}
