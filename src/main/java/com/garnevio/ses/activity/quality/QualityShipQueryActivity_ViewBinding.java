/*
 * Connects a QualityShipQueryActivity to its inflated layout. Every bound field is found by id and
 * cast to its type. The back image and the query button get click listeners that call
 * target.onViewClicked, where the id chooses between finishing and searching. unbind nulls the
 * same sixteen fields and detaches both listeners, and a second call throws.
 */
package com.garnevio.ses.activity.quality;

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

import ezy.ui.view.RoundButton;

public class QualityShipQueryActivity_ViewBinding implements Unbinder {
  private QualityShipQueryActivity target;

  /**
   * Kept so unbind can detach the back image's listener after the activity's field is null.
   */
  private View view7f090641;

  /**
   * The query button's view, kept for the same reason.
   */
  private View view7f090135;

  public QualityShipQueryActivity_ViewBinding(QualityShipQueryActivity target) {
    // Searches from the decor view, so ButterKnife.bind must come after setContentView, as it does
    // in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in order, and a missing id or wrong view class throws IllegalStateException at the
   * first failing lookup, leaving the earlier fields already set.
   */
  public QualityShipQueryActivity_ViewBinding(final QualityShipQueryActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener, and the uncast view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
    target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    view7f090641 = view;
    // Debouncing ignores taps that arrive before the current click has been handled, so a quick
    // double tap on either view triggers one action, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    // Recycler is bound to the list id lv_quality_historylist even though the names differ; that
    // id is what the layout must contain.
    target.Recycler = Utils.findRequiredViewAsType(source, R.id.lv_quality_historylist, "field 'Recycler'", EasyRecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.e_empty, "field 'empty'", EmptyView.class);
    target.etSearchShipname = Utils.findRequiredViewAsType(source, R.id.et_search_shipname, "field 'etSearchShipname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_query_ship, "field 'btnQueryShip' and method 'onViewClicked'");
    target.btnQueryShip = Utils.castView(view, R.id.btn_query_ship, "field 'btnQueryShip'", RoundButton.class);
    view7f090135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QualityShipQueryActivity target = this.target;
    // Clearing target before the fields turns a repeated unbind into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    target.empty = null;
    target.etSearchShipname = null;
    target.btnQueryShip = null;

    // Detaching the listeners lets the views drop their reference to the activity held by the
    // anonymous listeners.
    view7f090641.setOnClickListener(null);
    view7f090641 = null;
    view7f090135.setOnClickListener(null);
    view7f090135 = null;
  }
}
