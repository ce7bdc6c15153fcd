/*
 * Connects OneAppraiseActivity's annotated fields to views looked up by id and sends close-button
 * clicks to onViewClicked. The one-argument constructor binds against the window's decor view.
 * unbind nulls the fields and detaches the click listener, and a second call throws.
 */
package com.garnevio.ses.activity.easyoil;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;

public class OneAppraiseActivity_ViewBinding implements Unbinder {
  private OneAppraiseActivity target;

  /**
   * Holds the close button so unbind can remove its click listener.
   */
  private View view7f080053;

  public OneAppraiseActivity_ViewBinding(OneAppraiseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OneAppraiseActivity_ViewBinding(final OneAppraiseActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if a view is missing or has the wrong type, naming the field in the
    // message.
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.Info_empty, "field 'empty'", EmptyView.class);
    view = Utils.findRequiredView(source, R.id.bt_close, "field 'btClose' and method 'onViewClicked'");
    target.btClose = Utils.castView(view, R.id.bt_close, "field 'btClose'", Button.class);
    view7f080053 = view;
    // Clicks are debounced before reaching onViewClicked, so rapid repeat taps are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    OneAppraiseActivity target = this.target;
    // A null target means unbind already ran, and calling it again fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMain = null;
    target.empty = null;
    target.btClose = null;
    target.tvTitle = null;

    view7f080053.setOnClickListener(null);
    view7f080053 = null;
  }
}
