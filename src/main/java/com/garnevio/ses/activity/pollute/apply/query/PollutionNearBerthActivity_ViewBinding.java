/*
 * Connects PollutionNearBerthActivity to its layout. The constructor finds each bound view by id,
 * stores it in the activity's fields, and routes back-icon clicks to onViewClicked. unbind clears
 * those fields and the listener, and it can run only once. The one-argument constructor searches
 * the window's decor view, so the activity's layout must already be set when it runs.
 */
package com.garnevio.ses.activity.pollute.apply.query;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class PollutionNearBerthActivity_ViewBinding implements Unbinder {
  private PollutionNearBerthActivity target;

  /**
   * view2131297857 keeps the back icon view so that unbind can detach its listener.
   */
  private View view2131297857;

  @UiThread
  public PollutionNearBerthActivity_ViewBinding(PollutionNearBerthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PollutionNearBerthActivity_ViewBinding(final PollutionNearBerthActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if an id is missing from the
    // layout or the view has a different type.
    target.empty = Utils.findRequiredViewAsType(source, R.id.Info_empty, "field 'empty'", EmptyView.class);
    target.InfoRcyView = Utils.findRequiredViewAsType(source, R.id.Info_recyclerView, "field 'InfoRcyView'", EasyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
    target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    view2131297857 = view;
    // DebouncingOnClickListener ignores further clicks until the first one has been handled, so a
    // quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBasetitleBack = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_back, "field 'tvBasetitleBack'", TextView.class);
    target.tvBasetitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_title, "field 'tvBasetitleTitle'", TextView.class);
    target.cardSearchEdit = Utils.findRequiredViewAsType(source, R.id.card_search_edit, "field 'cardSearchEdit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PollutionNearBerthActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, the null checks in showLoading and hideLoading keep late calls
    // from failing.
    target.empty = null;
    target.InfoRcyView = null;
    target.ivBasetitleBack = null;
    target.tvBasetitleBack = null;
    target.tvBasetitleTitle = null;
    target.cardSearchEdit = null;

    view2131297857.setOnClickListener(null);
    view2131297857 = null;
  }
}
