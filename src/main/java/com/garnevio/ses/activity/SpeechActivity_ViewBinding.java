/*
 * Binds SpeechActivity's views from a root view and attaches debouncing click listeners to five
 * views. Each listener passes the clicked view to onClick(View), whose switch on the id picks the
 * action. tv_speech_usc only gets a listener and fills no field. unbind nulls the fields, detaches
 * all five listeners, and may run only once.
 */
package com.garnevio.ses.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevio.ses.R;

public class SpeechActivity_ViewBinding implements Unbinder {
  private SpeechActivity target;

  /**
   * The clickable views are held here, apart from the activity's fields, so unbind can detach
   * their listeners once those fields are nulled. This includes tv_speech_usc, which has no field.
   */
  private View btnTitleBackView;

  private View btnSettingSpeechYy1View;

  private View btnSettingSpeechYy2View;

  private View tvSpeechXfView;

  private View tvSpeechUscView;

  @UiThread
  public SpeechActivity_ViewBinding(SpeechActivity target) {
    // Binding from the decor view covers the whole content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpeechActivity_ViewBinding(final SpeechActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_title_back, "field 'btnTitleBack' and method 'onClick'");
    // castView throws when the view under this id is not an ImageView. The same holds for the
    // ToggleButton and TextView casts below.
    target.btnTitleBack = Utils.castView(view, R.id.btn_title_back, "field 'btnTitleBack'", ImageView.class);
    btnTitleBackView = view;
    // Every listener forwards p0, the clicked view, so the one onClick method can tell the sources
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_title_content is only bound, not clickable.
    target.tvTitleContent = Utils.findRequiredViewAsType(source, R.id.tv_title_content, "field 'tvTitleContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_setting_speech_yy1, "field 'btnSettingSpeechYy1' and method 'onClick'");
    target.btnSettingSpeechYy1 = Utils.castView(view, R.id.btn_setting_speech_yy1, "field 'btnSettingSpeechYy1'", ToggleButton.class);
    btnSettingSpeechYy1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting_speech_yy2, "field 'btnSettingSpeechYy2' and method 'onClick'");
    target.btnSettingSpeechYy2 = Utils.castView(view, R.id.btn_setting_speech_yy2, "field 'btnSettingSpeechYy2'", ToggleButton.class);
    btnSettingSpeechYy2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSettingSpeed1State = Utils.findRequiredViewAsType(source, R.id.tv_setting_speed1_state, "field 'tvSettingSpeed1State'", TextView.class);
    target.tvSettingSpeed2State = Utils.findRequiredViewAsType(source, R.id.tv_setting_speed2_state, "field 'tvSettingSpeed2State'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_speech_xf, "field 'tvSpeechXf' and method 'onClick'");
    target.tvSpeechXf = Utils.castView(view, R.id.tv_speech_xf, "field 'tvSpeechXf'", TextView.class);
    tvSpeechXfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view is required even though no field receives it, so a layout without this id fails
    // here.
    view = Utils.findRequiredView(source, R.id.tv_speech_usc, "method 'onClick'");
    tvSpeechUscView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SpeechActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnTitleBack = null;
    target.tvTitleContent = null;
    target.btnSettingSpeechYy1 = null;
    target.btnSettingSpeechYy2 = null;
    target.tvSettingSpeed1State = null;
    target.tvSettingSpeed2State = null;
    target.tvSpeechXf = null;

    // The listeners are detached through the stored views because the target fields were already
    // cleared above.
    btnTitleBackView.setOnClickListener(null);
    btnTitleBackView = null;
    btnSettingSpeechYy1View.setOnClickListener(null);
    btnSettingSpeechYy1View = null;
    btnSettingSpeechYy2View.setOnClickListener(null);
    btnSettingSpeechYy2View = null;
    tvSpeechXfView.setOnClickListener(null);
    tvSpeechXfView = null;
    // This is the only reference to the tv_speech_usc view, so its listener can only be removed
    // here.
    tvSpeechUscView.setOnClickListener(null);
    tvSpeechUscView = null;
  }
}
