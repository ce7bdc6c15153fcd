/*
 * Binds SDownActivity's annotated view fields. The constructor looks up each required view under
 * the given root and stores the back view as a plain View and the rest cast to their field types.
 * Clicks on the back view go to the no-argument SDownActivity.onClick. unbind nulls these fields
 * and removes the listener, and a second call throws.
 */
package com.garnevio.ses.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.pnikosis.materialishprogress.ProgressWheel;

public class SDownActivity_ViewBinding implements Unbinder {
  private SDownActivity target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View view2131689607;

  public SDownActivity_ViewBinding(SDownActivity target) {
    // The root is the window decor view, so setContentView must run first, as
    // SDownActivity.onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public SDownActivity_ViewBinding(final SDownActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_title_back, "field 'btnTitleBack' and method 'onClick'");
    // The field is declared as View, so no cast check is needed.
    target.btnTitleBack = view;
    view2131689607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the target's onClick takes no argument.
        target.onClick();
      }
    });
    target.lvDownList = Utils.findRequiredViewAsType(source, R.id.lv_down_list, "field 'lvDownList'", RecyclerView.class);
    target.tvDownNoData = Utils.findRequiredViewAsType(source, R.id.tv_down_no_data, "field 'tvDownNoData'", TextView.class);
    target.tvTitleContent = Utils.findRequiredViewAsType(source, R.id.tv_title_content, "field 'tvTitleContent'", TextView.class);
    // A missing id or a view of the wrong type throws here.
    target.pwDownLoading = Utils.findRequiredViewAsType(source, R.id.pw_down_loading, "field 'pwDownLoading'", ProgressWheel.class);
  }

  @Override
  public void unbind() {
    SDownActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnTitleBack = null;
    target.lvDownList = null;
    target.tvDownNoData = null;
    target.tvTitleContent = null;
    target.pwDownLoading = null;

    view2131689607.setOnClickListener(null);
    view2131689607 = null;
  }
}
