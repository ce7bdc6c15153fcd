/*
 * Binds MessageActivity2's views with ButterKnife helpers and sends clicks on the back button and
 * both tab buttons to its onClick. The views that have listeners are stored so unbind can detach
 * them. unbind also nulls the activity's bound fields and may be called only once.
 */
package com.garnevio.ses.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevio.ses.R;

public class MessageActivity2_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second call can be detected and rejected.
   */
  private MessageActivity2 target;

  /**
   * These are kept only so unbind can clear their click listeners.
   */
  private View btnTitleBackView;
  private View rbMessageView;
  private View rbWarnMessageView;

  @UiThread
  public MessageActivity2_ViewBinding(MessageActivity2 target) {
    // Without an explicit root, lookups start at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity2_ViewBinding(final MessageActivity2 target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id; the text names the field and method for that
    // error.
    view = Utils.findRequiredView(source, R.id.btn_title_back, "field 'btnTitleBack' and method 'onClick'");
    target.btnTitleBack = Utils.castView(view, R.id.btn_title_back, "field 'btnTitleBack'", ImageView.class);
    btnTitleBackView = view;
    // The debouncing listener ignores extra clicks until the main thread has moved on, so a double
    // tap on a tab replaces the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitleContent = Utils.findRequiredViewAsType(source, R.id.tv_title_content, "field 'tvTitleContent'", TextView.class);
    target.flMessageMain = Utils.findRequiredViewAsType(source, R.id.fl_message_main, "field 'flMessageMain'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.rb_message, "field 'rbMessage' and method 'onClick'");
    target.rbMessage = Utils.castView(view, R.id.rb_message, "field 'rbMessage'", RadioButton.class);
    rbMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_warn_message, "field 'rbWarnMessage' and method 'onClick'");
    target.rbWarnMessage = Utils.castView(view, R.id.rb_warn_message, "field 'rbWarnMessage'", RadioButton.class);
    rbWarnMessageView = view;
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
    MessageActivity2 target = this.target;
    // A second unbind fails here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnTitleBack = null;
    target.tvTitleContent = null;
    target.flMessageMain = null;
    target.rbMessage = null;
    target.rbWarnMessage = null;

    // Each listener captures the activity, so detaching them lets the views stop referencing it.
    btnTitleBackView.setOnClickListener(null);
    btnTitleBackView = null;
    rbMessageView.setOnClickListener(null);
    rbMessageView = null;
    rbWarnMessageView.setOnClickListener(null);
    rbWarnMessageView = null;
  }
}
