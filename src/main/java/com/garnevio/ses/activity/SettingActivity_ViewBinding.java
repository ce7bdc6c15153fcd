/*
 * Connects SettingActivity to its layout: the constructor looks up each required view in the given
 * source view and stores a typed reference in the activity's package-visible fields. It also gives
 * ten views a click listener, and every one of those listeners forwards to the single method
 * SettingActivity.onClick(View). The clickable views are also kept in this object's own fields.
 * That lets unbind, which may run only once, detach those listeners after it has nulled the
 * activity's fields.
 */
package com.garnevio.ses.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevio.ses.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, set to null by unbind; a second unbind call detects that null and throws.
   */
  private SettingActivity target;

  /**
   * Each view... field below holds one clickable view so unbind can remove its listener. The
   * activity's fields can't serve that purpose: unbind nulls them first, and the ais-source row
   * has no activity field at all.
   */
  private View view2131296614;

  private View view2131296599;

  private View view2131296577;

  private View view2131298320;

  private View view2131298314;

  private View view2131298316;

  private View view2131298319;

  private View view2131296600;

  private View view2131298310;

  private View view2131298306;

  /**
   * Uses the window's decor view as the search root, so setContentView must already have run;
   * otherwise the required lookups below throw.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and the quoted description
    // appears in that error to name the field and method that needed the view.
    view = Utils.findRequiredView(source, R.id.btn_title_back, "field 'btnTitleBack' and method 'onClick'");
    // castView throws if the found view is not an ImageView, so the layout and the field type must
    // agree.
    target.btnTitleBack = Utils.castView(view, R.id.btn_title_back, "field 'btnTitleBack'", ImageView.class);
    view2131296614 = view;
    // All ten listeners call the same target.onClick(View), so that method must tell views apart
    // by the view it receives. The debouncing base class drops clicks on any view using it until a
    // re-enable step posted on the clicked view runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are found and type-checked in one call and get no listener.
    target.tvTitleContent = Utils.findRequiredViewAsType(source, R.id.tv_title_content, "field 'tvTitleContent'", TextView.class);
    target.tvSettingAisSource = Utils.findRequiredViewAsType(source, R.id.tv_setting_ais_source, "field 'tvSettingAisSource'", TextView.class);
    // A ToggleButton flips its own checked state before calling its click listener, so
    // SettingActivity.onClick already sees the new state.
    view = Utils.findRequiredView(source, R.id.btn_setting_open_warn, "field 'btnSettingOpenWarn' and method 'onClick'");
    target.btnSettingOpenWarn = Utils.castView(view, R.id.btn_setting_open_warn, "field 'btnSettingOpenWarn'", ToggleButton.class);
    view2131296599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_screen_sound, "field 'btnScreenSound' and method 'onClick'");
    target.btnScreenSound = Utils.castView(view, R.id.btn_screen_sound, "field 'btnScreenSound'", ToggleButton.class);
    view2131296577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_warn_param, "field 'llSettingWarnParam' and method 'onClick'");
    target.llSettingWarnParam = Utils.castView(view, R.id.ll_setting_warn_param, "field 'llSettingWarnParam'", LinearLayout.class);
    view2131298320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_ship_info, "field 'llSettingShipInfo' and method 'onClick'");
    target.llSettingShipInfo = Utils.castView(view, R.id.ll_setting_ship_info, "field 'llSettingShipInfo'", LinearLayout.class);
    view2131298314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_speech, "field 'llSettingSpeech' and method 'onClick'");
    target.llSettingSpeech = Utils.castView(view, R.id.ll_setting_speech, "field 'llSettingSpeech'", LinearLayout.class);
    view2131298316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_warn_layer, "field 'llSettingWarnLayer' and method 'onClick'");
    target.llSettingWarnLayer = Utils.castView(view, R.id.ll_setting_warn_layer, "field 'llSettingWarnLayer'", LinearLayout.class);
    view2131298319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting_show_error, "field 'btnSettingShowError' and method 'onClick'");
    target.btnSettingShowError = Utils.castView(view, R.id.btn_setting_show_error, "field 'btnSettingShowError'", ToggleButton.class);
    view2131296600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_follow_angle, "field 'llSettingFollowAngle' and method 'onClick'");
    target.llSettingFollowAngle = Utils.castView(view, R.id.ll_setting_follow_angle, "field 'llSettingFollowAngle'", LinearLayout.class);
    view2131298310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This row is bound for clicks only, with no activity field, so the stored view below is the
    // only way unbind can reach it.
    view = Utils.findRequiredView(source, R.id.ll_setting_ais_source, "method 'onClick'");
    view2131298306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Taking a local copy and nulling the field first makes a repeated call fail fast with
    // IllegalStateException instead of clearing twice.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, SettingActivity code that touches these fields gets a NullPointerException,
    // while the views can be collected even if the activity lives on.
    target.btnTitleBack = null;
    target.tvTitleContent = null;
    target.tvSettingAisSource = null;
    target.btnSettingOpenWarn = null;
    target.btnScreenSound = null;
    target.llSettingWarnParam = null;
    target.llSettingShipInfo = null;
    target.llSettingSpeech = null;
    target.llSettingWarnLayer = null;
    target.btnSettingShowError = null;
    target.llSettingFollowAngle = null;

    // Each anonymous listener captures target, so a view that outlives this object would keep the
    // activity reachable unless its listener is detached.
    view2131296614.setOnClickListener(null);
    view2131296614 = null;
    view2131296599.setOnClickListener(null);
    view2131296599 = null;
    view2131296577.setOnClickListener(null);
    view2131296577 = null;
    view2131298320.setOnClickListener(null);
    view2131298320 = null;
    view2131298314.setOnClickListener(null);
    view2131298314 = null;
    view2131298316.setOnClickListener(null);
    view2131298316 = null;
    view2131298319.setOnClickListener(null);
    view2131298319 = null;
    view2131296600.setOnClickListener(null);
    view2131296600 = null;
    view2131298310.setOnClickListener(null);
    view2131298310 = null;
    view2131298306.setOnClickListener(null);
    view2131298306 = null;
  }
}
