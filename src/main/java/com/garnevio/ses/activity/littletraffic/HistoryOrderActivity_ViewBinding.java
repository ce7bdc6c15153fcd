/*
 * Connects HistoryOrderActivity's view fields to the inflated layout by id, sends taps on the back
 * icon to onViewClicked, and undoes both in unbind. The one-argument constructor searches the
 * window's decor view. Each lookup fails with the quoted field description if the id is missing or
 * the view has the wrong type.
 */
package com.garnevio.ses.activity.littletraffic;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class HistoryOrderActivity_ViewBinding implements Unbinder {
  private HistoryOrderActivity target;

  /**
   * Kept so unbind can remove the click listener it attached.
   */
  private View ivBasetitleBackView;

  public HistoryOrderActivity_ViewBinding(HistoryOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HistoryOrderActivity_ViewBinding(final HistoryOrderActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
    target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    ivBasetitleBackView = view;
    // The debouncing listener drops a repeated tap that arrives before it resets, so a quick
    // double tap causes a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvBasetitleBack = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_back, "field 'tvBasetitleBack'", TextView.class);
    target.llBasetitleBack = Utils.findRequiredViewAsType(source, R.id.ll_basetitle_back, "field 'llBasetitleBack'", LinearLayout.class);
    target.tvBasetitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_title, "field 'tvBasetitleTitle'", TextView.class);
    target.lvHistoryorderList = Utils.findRequiredViewAsType(source, R.id.lv_historyorder_list, "field 'lvHistoryorderList'", EasyRecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.e_empty, "field 'empty'", EmptyView.class);
  }

  @Override
  public void unbind() {
    HistoryOrderActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBasetitleBack = null;
    target.tvBasetitleBack = null;
    target.llBasetitleBack = null;
    target.tvBasetitleTitle = null;
    target.lvHistoryorderList = null;
    target.empty = null;

    // Removing the listener and dropping the reference means the view no longer holds a callback
    // into the released activity.
    ivBasetitleBackView.setOnClickListener(null);
    ivBasetitleBackView = null;
  }
}
