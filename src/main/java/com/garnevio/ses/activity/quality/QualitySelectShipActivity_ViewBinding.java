/*
 * Wires a QualitySelectShipActivity to its layout. The constructor finds each view by resource id,
 * casts it and stores it in the activity's fields. It also attaches click listeners to the back
 * image and the commit button, and both forward to target.onViewClicked. unbind undoes all of this
 * by nulling every field and detaching both listeners, and because it clears target as its guard
 * it can run only once per binding.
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

public class QualitySelectShipActivity_ViewBinding implements Unbinder {
  private QualitySelectShipActivity target;

  /**
   * Holds the back image found in the constructor, so unbind can still remove its click listener
   * after the activity's own field has been nulled.
   */
  private View view7f090641;

  /**
   * Holds the commit button's view for the same reason.
   */
  private View view7f090093;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set; otherwise the required lookups find nothing and throw.
   */
  public QualitySelectShipActivity_ViewBinding(QualitySelectShipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call throws IllegalStateException when the id is missing from
   * source or the view is not of the given class. A layout that lacks any of these ids therefore
   * fails here, not later through a null field.
   */
  public QualitySelectShipActivity_ViewBinding(final QualitySelectShipActivity target, View source) {
    this.target = target;

    View view;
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
    target.etShipname = Utils.findRequiredViewAsType(source, R.id.et_shipname, "field 'etShipname'", EditText.class);
    target.Recycler = Utils.findRequiredViewAsType(source, R.id.lv_quality_historylist, "field 'Recycler'", EasyRecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.e_empty, "field 'empty'", EmptyView.class);
    // The back image needs both a field and a listener, so the raw view is looked up once, cast
    // for the field and then kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
    target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    view7f090641 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_conmmit, "field 'btConmmit' and method 'onViewClicked'");
    target.btConmmit = Utils.castView(view, R.id.bt_conmmit, "field 'btConmmit'", RoundButton.class);
    view7f090093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local and clearing this.target first makes a second call throw instead
    // of running on fields that are already null.
    QualitySelectShipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.etShipname = null;
    target.Recycler = null;
    target.empty = null;
    target.ivBasetitleBack = null;
    target.btConmmit = null;

    // Listeners are cleared through the kept views because the activity's matching fields were
    // just set to null.
    view7f090641.setOnClickListener(null);
    view7f090641 = null;
    view7f090093.setOnClickListener(null);
    view7f090093 = null;
  }
}
