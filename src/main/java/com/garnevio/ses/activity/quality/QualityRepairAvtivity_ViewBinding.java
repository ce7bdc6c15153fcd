/*
 * Binds the views of a QualityRepairAvtivity under a root view and attaches click handlers to the
 * back image and the commit button. Both handlers forward the clicked view to onViewClicked(View),
 * which can tell them apart by id. The one-argument constructor searches the window's decor view,
 * so the activity's content view has to be set before binding. unbind nulls all nineteen view
 * fields and detaches both listeners.
 */
package com.garnevio.ses.activity.quality;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;

public class QualityRepairAvtivity_ViewBinding implements Unbinder {
  private QualityRepairAvtivity target;

  /**
   * Back image, kept so that unbind can remove its listener.
   */
  private View view;

  /**
   * Commit button, kept for the same reason as view.
   */
  private View view2;

  public QualityRepairAvtivity_ViewBinding(QualityRepairAvtivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QualityRepairAvtivity_ViewBinding(final QualityRepairAvtivity target, View source) {
    this.target = target;

    // The local variable is reused for both clickable lookups. Each result is copied into its
    // field right away, because the second lookup overwrites the local.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
    target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets the single handler switch on its id.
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
    target.llGoods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'llGoods'", LinearLayout.class);
    target.scMain = Utils.findRequiredViewAsType(source, R.id.sc_main, "field 'scMain'", ScrollView.class);
    // The commit button is looked up as a plain View first so it can get both the field cast and
    // the click listener.
    view = Utils.findRequiredView(source, R.id.bt_conmmit, "field 'btConmmit' and method 'onViewClicked'");
    target.btConmmit = Utils.castView(view, R.id.bt_conmmit, "field 'btConmmit'", Button.class);
    this.view2 = view;
    // A separate debouncing listener guards commit taps, so a quick double tap cannot send two
    // clicks to the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBtns = Utils.findRequiredViewAsType(source, R.id.ll_btns, "field 'llBtns'", LinearLayout.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.e_empty, "field 'empty'", EmptyView.class);
    target.etShipname = Utils.findRequiredViewAsType(source, R.id.et_shipname, "field 'etShipname'", EditText.class);
    target.etMmsi = Utils.findRequiredViewAsType(source, R.id.et_mmsi, "field 'etMmsi'", EditText.class);
  }

  @Override
  public void unbind() {
    QualityRepairAvtivity target = this.target;
    // A second unbind fails here, before any field is touched.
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
    target.llGoods = null;
    target.scMain = null;
    target.btConmmit = null;
    target.llBtns = null;
    target.empty = null;
    target.etShipname = null;
    target.etMmsi = null;

    // Both listeners capture target, so each one is detached before its reference is dropped. This
    // keeps the activity from staying reachable through its views.
    view.setOnClickListener(null);
    view = null;
    view2.setOnClickListener(null);
    view2 = null;
  }
}
