/*
 * Connects PollutionBerthZeroActivity to its layout. The constructor looks up each bound view by
 * id, stores it in the activity's fields, and routes clicks on the back icon and the search button
 * to onViewClicked. unbind reverses this by clearing those fields and detaching both click
 * listeners, and it can run only once. The one-argument constructor searches the window's decor
 * view, so it works only after setContentView has installed the layout.
 */
package com.garnevio.ses.activity.pollute.apply.query;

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

public class PollutionBerthZeroActivity_ViewBinding implements Unbinder {
  private PollutionBerthZeroActivity target;

  private View view2131297857;

  private View view2131296463;

  @UiThread
  public PollutionBerthZeroActivity_ViewBinding(PollutionBerthZeroActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PollutionBerthZeroActivity_ViewBinding(final PollutionBerthZeroActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing from the
    // layout or the view has a different type, so a layout change surfaces at bind time.
    target.empty = Utils.findRequiredViewAsType(source, R.id.Info_empty, "field 'empty'", EmptyView.class);
    target.InfoRcyView = Utils.findRequiredViewAsType(source, R.id.Info_recyclerView, "field 'InfoRcyView'", EasyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
    target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    // view2131297857 keeps the back icon view, and view2131296463 keeps the search button, so that
    // unbind can remove their listeners.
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
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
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
    PollutionBerthZeroActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, which is what the null checks in
    // showLoading, hideLoading and hideSoftInputFromWindow handle.
    target.empty = null;
    target.InfoRcyView = null;
    target.ivBasetitleBack = null;
    target.tvBasetitleBack = null;
    target.tvBasetitleTitle = null;
    target.cardSearchEdit = null;
    target.etSearch = null;
    target.btnCardSearch = null;

    view2131297857.setOnClickListener(null);
    view2131297857 = null;
    view2131296463.setOnClickListener(null);
    view2131296463 = null;
  }
}
