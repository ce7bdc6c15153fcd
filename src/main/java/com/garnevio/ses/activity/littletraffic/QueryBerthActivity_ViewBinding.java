/*
 * Connects QueryBerthActivity's layout to twelve fields, each looked up by id in the source view,
 * which defaults to the window's decor view. Only the back image and the btn_card_search button
 * get click listeners; both route through DebouncingOnClickListener to onViewClicked, so the
 * activity tells them apart by view id. unbind nulls every field, detaches both listeners and
 * throws IllegalStateException if called again.
 */
package com.garnevio.ses.activity.littletraffic;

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

public class QueryBerthActivity_ViewBinding implements Unbinder {
  private QueryBerthActivity target;

  private View ivBasetitleBackView;
  private View btnCardSearchView;

  public QueryBerthActivity_ViewBinding(QueryBerthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws when its id is missing or has the wrong type, naming the field in
   * the message; the views cardSearchBack and ivUserSearchClear are bound as fields only, with no
   * listener set here.
   */
  public QueryBerthActivity_ViewBinding(final QueryBerthActivity target, View source) {
    this.target = target;

    View view;
    target.empty = Utils.findRequiredViewAsType(source, R.id.Info_empty, "field 'empty'", EmptyView.class);
    target.InfoRcyView = Utils.findRequiredViewAsType(source, R.id.Info_recyclerView, "field 'InfoRcyView'", EasyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
    target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    ivBasetitleBackView = view;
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
    view = Utils.findRequiredView(source, R.id.btn_card_search, "field 'btnCardSearch' and method 'onViewClicked'");
    // The raw view is kept alongside the cast field so unbind can clear its listener even after
    // the field is nulled.
    target.btnCardSearch = Utils.castView(view, R.id.btn_card_search, "field 'btnCardSearch'", Button.class);
    btnCardSearchView = view;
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
    QueryBerthActivity target = this.target;
    // The target reference is the only bound state, so clearing it first makes a second unbind
    // fail instead of touching the activity again.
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

    // Detaching the listeners matters because each anonymous listener holds the final target
    // parameter and would keep the activity reachable from its views.
    ivBasetitleBackView.setOnClickListener(null);
    ivBasetitleBackView = null;
    btnCardSearchView.setOnClickListener(null);
    btnCardSearchView = null;
  }
}
