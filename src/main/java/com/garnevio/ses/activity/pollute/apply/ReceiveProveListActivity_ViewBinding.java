/*
 * Binds the ReceiveProveListActivity layout onto that activity's fields and sends clicks from the
 * back arrow and the search button to onViewClicked, which tells them apart by view id.
 * ButterKnife.bind(this) in onCreate reaches the constructor that takes only the activity. It
 * searches the window's decor view and throws, naming the field, if a required view is missing or
 * has the wrong type. unbind nulls every bound field and detaches both listeners, and because the
 * target is cleared, it can run only once.
 */
package com.garnevio.ses.activity.pollute.apply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class ReceiveProveListActivity_ViewBinding implements Unbinder {
  private ReceiveProveListActivity target;

  /**
   * The back view, kept so its listener can be removed in unbind.
   */
  private View view2131297857;

  /**
   * The search button, kept for the same reason.
   */
  private View view2131296463;

  @UiThread
  public ReceiveProveListActivity_ViewBinding(ReceiveProveListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiveProveListActivity_ViewBinding(final ReceiveProveListActivity target, View source) {
    this.target = target;

    View view;
    // empty and InfoRcyView are bound here, before onCreate configures the list and fetches data,
    // so they are non-null there.
    target.empty = Utils.findRequiredViewAsType(source, R.id.Info_empty, "field 'empty'", EmptyView.class);
    target.InfoRcyView = Utils.findRequiredViewAsType(source, R.id.Info_recyclerView, "field 'InfoRcyView'", EasyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
    target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    view2131297857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBasetitleBack = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_back, "field 'tvBasetitleBack'", TextView.class);
    target.tvBasetitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_title, "field 'tvBasetitleTitle'", TextView.class);
    target.cardSearchEdit = Utils.findRequiredViewAsType(source, R.id.card_search_edit, "field 'cardSearchEdit'", EditText.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // This id is the one onViewClicked's search case matches. Changing it in the layout requires
    // changing both places.
    view = Utils.findRequiredView(source, R.id.btn_card_search0, "field 'btnCardSearch' and method 'onViewClicked'");
    target.btnCardSearch = Utils.castView(view, R.id.btn_card_search0, "field 'btnCardSearch'", Button.class);
    view2131296463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiveProveListActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty = null;
    target.InfoRcyView = null;
    target.ivBasetitleBack = null;
    target.tvBasetitleBack = null;
    target.tvBasetitleTitle = null;
    target.cardSearchEdit = null;
    target.etSearch = null;
    target.btnCardSearch = null;

    // Detaching the listeners first stops the views from keeping the activity reachable through
    // the captured target.
    view2131297857.setOnClickListener(null);
    view2131297857 = null;
    view2131296463.setOnClickListener(null);
    view2131296463 = null;
  }
}
