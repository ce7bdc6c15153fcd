/*
 * Binds five PopupQualityUtil buttons from its layout into fields and sends every click to
 * onViewClicked through debouncing listeners, keeping each view so unbind can later detach it.
 * unbind clears the target, the five fields and the five listeners, and throws if the bindings
 * were already cleared. The string passed with each lookup only describes the field and method in
 * an error.
 */
package com.garnevio.ses.module.popup;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevio.ses.R;

public class PopupQualityUtil_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which the check against a repeated unbind relies on.
   */
  private PopupQualityUtil target;

  /**
   * One held view per bound id, in binding order fb_ship, fb_history, fb_loginout, fb_repair,
   * fb_danger, kept only for listener removal.
   */
  private View view2131297691;

  private View view2131297684;

  private View view2131297685;

  private View view2131297690;

  private View view2131297680;

  public PopupQualityUtil_ViewBinding(final PopupQualityUtil target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and castView throws if the
    // view is not a Button.
    view = Utils.findRequiredView(source, R.id.fb_ship, "field 'fbShip' and method 'onViewClicked'");
    target.fbShip = Utils.castView(view, R.id.fb_ship, "field 'fbShip'", Button.class);
    view2131297691 = view;
    // Clicks are debounced, so a fast second tap is dropped instead of reaching onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fb_history, "field 'fbHistory' and method 'onViewClicked'");
    target.fbHistory = Utils.castView(view, R.id.fb_history, "field 'fbHistory'", Button.class);
    view2131297684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fb_loginout, "field 'fbLoginOut' and method 'onViewClicked'");
    target.fbLoginOut = Utils.castView(view, R.id.fb_loginout, "field 'fbLoginOut'", Button.class);
    view2131297685 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fb_repair, "field 'fbRepair' and method 'onViewClicked'");
    target.fbRepair = Utils.castView(view, R.id.fb_repair, "field 'fbRepair'", Button.class);
    view2131297690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fb_danger, "field 'fbDanger' and method 'onViewClicked'");
    target.fbDanger = Utils.castView(view, R.id.fb_danger, "field 'fbDanger'", Button.class);
    view2131297680 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PopupQualityUtil target = this.target;
    // Because target is nulled before the fields, a second call throws here instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fbShip = null;
    target.fbHistory = null;
    target.fbLoginOut = null;
    target.fbRepair = null;
    target.fbDanger = null;

    // Detaching the listeners drops the views' references back to the target through the anonymous
    // listeners.
    view2131297691.setOnClickListener(null);
    view2131297691 = null;
    view2131297684.setOnClickListener(null);
    view2131297684 = null;
    view2131297685.setOnClickListener(null);
    view2131297685 = null;
    view2131297690.setOnClickListener(null);
    view2131297690 = null;
    view2131297680.setOnClickListener(null);
    view2131297680 = null;
  }
}
