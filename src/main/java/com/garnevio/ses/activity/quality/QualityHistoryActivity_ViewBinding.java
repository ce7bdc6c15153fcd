/*
 * Connects QualityHistoryActivity to its layout. The two-argument constructor looks up each view
 * by id in the given root, casts it to the field's type and assigns it, and it also attaches a
 * click handler to the back icon that calls the activity's onViewClicked. unbind undoes all of
 * this, and it may be called only once per binding.
 */
package com.garnevio.ses.activity.quality;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class QualityHistoryActivity_ViewBinding implements Unbinder {
  private QualityHistoryActivity target;

  private View viewIvBasetitleBack;

  @UiThread
  public QualityHistoryActivity_ViewBinding(QualityHistoryActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QualityHistoryActivity_ViewBinding(final QualityHistoryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent from the layout; the
    // text passed here names the field and the method, so that failure points at the missing
    // binding.
    view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
    target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    // The view is also kept in its own field, so that unbind can still remove its click listener
    // after target's fields have been set to null.
    viewIvBasetitleBack = view;
    // DebouncingOnClickListener ignores a repeat click that arrives in the same frame, so a double
    // tap finishes the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    // Each remaining view is looked up and cast in a single call, which throws if the id is
    // missing or the view has a different class than the field.
    target.tvBasetitleBack = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_back, "field 'tvBasetitleBack'", TextView.class);
    target.llBasetitleBack = Utils.findRequiredViewAsType(source, R.id.ll_basetitle_back, "field 'llBasetitleBack'", LinearLayout.class);
    target.tvBasetitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_title, "field 'tvBasetitleTitle'", TextView.class);
    target.ibtnBasetitleQuery = Utils.findRequiredViewAsType(source, R.id.ibtn_basetitle_query, "field 'ibtnBasetitleQuery'", ImageButton.class);
    target.llRightBtn = Utils.findRequiredViewAsType(source, R.id.ll_right_btn, "field 'llRightBtn'", LinearLayout.class);
    target.llBasetitleRoot = Utils.findRequiredViewAsType(source, R.id.ll_basetitle_root, "field 'llBasetitleRoot'", LinearLayout.class);
    target.cardSearchBack = Utils.findRequiredViewAsType(source, R.id.card_search_back, "field 'cardSearchBack'", ImageView.class);
    target.cardSearchEdit = Utils.findRequiredViewAsType(source, R.id.card_search_edit, "field 'cardSearchEdit'", EditText.class);
    target.searchTextClear = Utils.findRequiredViewAsType(source, R.id.search_text_clear, "field 'searchTextClear'", ImageView.class);
    target.cardSearchImg = Utils.findRequiredViewAsType(source, R.id.card_search_img, "field 'cardSearchImg'", ImageView.class);
    target.searchCardView = Utils.findRequiredViewAsType(source, R.id.search_card_view, "field 'searchCardView'", LinearLayout.class);
    target.Recycler = Utils.findRequiredViewAsType(source, R.id.lv_quality_historylist, "field 'Recycler'", EasyRecyclerView.class);
    target.linGreasyNeworder = Utils.findRequiredViewAsType(source, R.id.lin_greasy_neworder, "field 'linGreasyNeworder'", LinearLayout.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.e_empty, "field 'empty'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QualityHistoryActivity target = this.target;
    // A second call finds target already null and throws, which makes a double unbind visible
    // instead of silently repeating it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are released, so the binding no longer refers to the
    // activity even if something later in this method fails.
    this.target = null;

    target.ivBasetitleBack = null;
    target.tvBasetitleBack = null;
    target.llBasetitleBack = null;
    target.tvBasetitleTitle = null;
    target.ibtnBasetitleQuery = null;
    target.llRightBtn = null;
    target.llBasetitleRoot = null;
    target.cardSearchBack = null;
    target.cardSearchEdit = null;
    target.searchTextClear = null;
    target.cardSearchImg = null;
    target.searchCardView = null;
    target.Recycler = null;
    target.linGreasyNeworder = null;
    target.empty = null;

    // Removes the listener so that the retained view no longer holds the anonymous class, which in
    // turn refers to the activity.
    viewIvBasetitleBack.setOnClickListener(null);
    viewIvBasetitleBack = null;
  }
}
