/*
 * Fills the view fields of QueryGoodsTypeActivity from its layout and sends clicks on the back
 * icon and the search button to onViewClicked, which finishes the activity or starts a new search.
 * Each view is found by id under the source view and cast to the field's type. The two clickable
 * views are also held here so unbind can remove their listeners. unbind clears every field and may
 * be called only once; a second call throws because target is already null.
 */
package com.garnevio.ses.activity.report;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class QueryGoodsTypeActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which marks the bindings as released.
   */
  private QueryGoodsTypeActivity target;

  private View view7f070115;

  /**
   * Search button, held only so unbind can detach its click listener.
   */
  private View view7f0700c9;

  @UiThread
  public QueryGoodsTypeActivity_ViewBinding(QueryGoodsTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QueryGoodsTypeActivity_ViewBinding(final QueryGoodsTypeActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a mismatched view type makes this fail at once, instead of leaving the field
    // null for later code to trip over.
    target.empty = Utils.findRequiredViewAsType(source, R.id.Info_empty, "field 'empty'", EmptyView.class);
    target.InfoRcyView = Utils.findRequiredViewAsType(source, R.id.Info_recyclerView, "field 'InfoRcyView'", EasyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
    target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    view7f070115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBasetitleBack = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_back, "field 'tvBasetitleBack'", TextView.class);
    target.tvBasetitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_title, "field 'tvBasetitleTitle'", TextView.class);
    target.llRightBtn = Utils.findRequiredViewAsType(source, R.id.ll_right_btn, "field 'llRightBtn'", LinearLayout.class);
    target.cardSearchBack = Utils.findRequiredViewAsType(source, R.id.card_search_back, "field 'cardSearchBack'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ivUserSearchClear = Utils.findRequiredViewAsType(source, R.id.iv_user_search_clear, "field 'ivUserSearchClear'", ImageView.class);
    // Same pattern as the back icon: the view is found once, then stored as a field and given a
    // click listener.
    view = Utils.findRequiredView(source, R.id.btn_card_search, "field 'btnCardSearch' and method 'onViewClicked'");
    target.btnCardSearch = Utils.castView(view, R.id.btn_card_search, "field 'btnCardSearch'", Button.class);
    view7f0700c9 = view;
    // Clicks are debounced, then passed to onViewClicked, which reads the view id to decide
    // between finishing and searching.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchCardView = Utils.findRequiredViewAsType(source, R.id.search_card_view, "field 'searchCardView'", LinearLayout.class);
    target.llSearchCard = Utils.findRequiredViewAsType(source, R.id.ll_search_card, "field 'llSearchCard'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    QueryGoodsTypeActivity target = this.target;
    // Guards against a double unbind, which would otherwise null the fields of an activity that
    // was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty = null;
    target.InfoRcyView = null;
    target.ivBasetitleBack = null;
    target.tvBasetitleBack = null;
    target.tvBasetitleTitle = null;
    target.llRightBtn = null;
    target.cardSearchBack = null;
    target.etSearch = null;
    target.ivUserSearchClear = null;
    target.btnCardSearch = null;
    target.searchCardView = null;
    target.llSearchCard = null;

    // Detaching the listeners releases the activity, which both anonymous listeners reach through
    // target.
    view7f070115.setOnClickListener(null);
    view7f070115 = null;
    view7f0700c9.setOnClickListener(null);
    view7f0700c9 = null;
  }
}
