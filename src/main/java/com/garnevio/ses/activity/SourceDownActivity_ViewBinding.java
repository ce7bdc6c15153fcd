/*
 * Binds SourceDownActivity's views by id from a root view, which is the window's decor view by
 * default, and sends title back-button clicks to onClick through a debouncing listener. unbind
 * clears the bound fields and that listener, and it may run only once.
 */
package com.garnevio.ses.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cazaea.materialishprogress.ProgressWheel;
import com.garnevio.ses.R;

public class SourceDownActivity_ViewBinding implements Unbinder {
  private SourceDownActivity target;

  /**
   * Kept apart from the activity field so unbind can still detach the listener after the fields
   * are nulled.
   */
  private View btnTitleBackView;

  @UiThread
  public SourceDownActivity_ViewBinding(SourceDownActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SourceDownActivity_ViewBinding(final SourceDownActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_title_back, "field 'btnTitleBack' and method 'onClick'");
    target.btnTitleBack = view;
    btnTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.lvDownList = Utils.findRequiredViewAsType(source, R.id.lv_down_list, "field 'lvDownList'", RecyclerView.class);
    target.tvDownNoData = Utils.findRequiredViewAsType(source, R.id.tv_down_no_data, "field 'tvDownNoData'", TextView.class);
    target.tvTitleContent = Utils.findRequiredViewAsType(source, R.id.tv_title_content, "field 'tvTitleContent'", TextView.class);
    target.pwDownLoading = Utils.findRequiredViewAsType(source, R.id.pw_down_loading, "field 'pwDownLoading'", ProgressWheel.class);
  }

  @Override
  public void unbind() {
    SourceDownActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnTitleBack = null;
    target.lvDownList = null;
    target.tvDownNoData = null;
    target.tvTitleContent = null;
    target.pwDownLoading = null;

    // Clearing the listener drops the click path back into the activity.
    btnTitleBackView.setOnClickListener(null);
    btnTitleBackView = null;
  }
}
