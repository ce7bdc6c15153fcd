/*
 * Finds each view the quality danger activity uses under a root view, checks it against its
 * expected widget type and stores it in the matching activity field, then hooks the back arrow and
 * the ship query button to the activity's onViewClicked. The constructor does all of this binding
 * at once, so the layout must already be in place. unbind reverses it a single time: it nulls
 * every field it set and removes both click listeners.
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
import ezy.ui.view.RoundButton;

/**
 * Binds the views of QualityDangerActivity and wires their clicks, in the form of the checked-in
 * ButterKnife bindings (this class had none, so its @BindView fields stayed empty).
 */
public class QualityDangerActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind; a null here means the bindings were already
   * released.
   */
  private QualityDangerActivity target;

  /**
   * The two clickable views are also kept here, because unbind clears the activity's own fields
   * before it detaches their listeners.
   */
  private View viewIvBasetitleBack;
  private View viewBtnQueryShip;

  @UiThread
  public QualityDangerActivity_ViewBinding(QualityDangerActivity target) {
    // Searches from the window's decor view, which contains whatever setContentView installed, so
    // this form only works after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QualityDangerActivity_ViewBinding(final QualityDangerActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not in the layout, and the quoted text names the field and method in
    // that message; castView throws the same way if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
    target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    viewIvBasetitleBack = view;
    // The debouncing listener ignores clicks on this or any other debounced view until the main
    // thread runs the re-enable task posted by the handled click, so a quick double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBasetitleBack = Utils.findRequiredViewAsType(source, R.id.ll_basetitle_back, "field 'llBasetitleBack'", LinearLayout.class);
    target.tvBasetitleBack = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_back, "field 'tvBasetitleBack'", TextView.class);
    target.tvBasetitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_title, "field 'tvBasetitleTitle'", TextView.class);
    target.ibtnBasetitleQuery = Utils.findRequiredViewAsType(source, R.id.ibtn_basetitle_query, "field 'ibtnBasetitleQuery'", ImageButton.class);
    target.llRightBtn = Utils.findRequiredViewAsType(source, R.id.ll_right_btn, "field 'llRightBtn'", LinearLayout.class);
    target.llBasetitleRoot = Utils.findRequiredViewAsType(source, R.id.ll_basetitle_root, "field 'llBasetitleRoot'", LinearLayout.class);
    // The list goes into the field Recycler, and the empty placeholder is looked up under e_empty,
    // so the layout must carry both ids with these types.
    target.Recycler = Utils.findRequiredViewAsType(source, R.id.lv_quality_historylist, "field 'Recycler'", EasyRecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.e_empty, "field 'empty'", EmptyView.class);
    target.cardSearchEdit = Utils.findRequiredViewAsType(source, R.id.card_search_edit, "field 'cardSearchEdit'", EditText.class);
    target.cardSearchImg = Utils.findRequiredViewAsType(source, R.id.card_search_img, "field 'cardSearchImg'", ImageView.class);
    target.searchTextClear = Utils.findRequiredViewAsType(source, R.id.search_text_clear, "field 'searchTextClear'", ImageView.class);
    target.cardSearchBack = Utils.findRequiredViewAsType(source, R.id.card_search_back, "field 'cardSearchBack'", ImageView.class);
    target.searchCardView = Utils.findRequiredViewAsType(source, R.id.search_card_view, "field 'searchCardView'", LinearLayout.class);
    target.etSearchShipname = Utils.findRequiredViewAsType(source, R.id.et_search_shipname, "field 'etSearchShipname'", EditText.class);
    // Both clickable views end in the same onViewClicked, which receives the clicked view and can
    // tell the arrow from the query button by its id.
    view = Utils.findRequiredView(source, R.id.btn_query_ship, "field 'btnQueryShip' and method 'onViewClicked'");
    target.btnQueryShip = Utils.castView(view, R.id.btn_query_ship, "field 'btnQueryShip'", RoundButton.class);
    viewBtnQueryShip = view;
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
    QualityDangerActivity target = this.target;
    // A second call fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBasetitleBack = null;
    target.llBasetitleBack = null;
    target.tvBasetitleBack = null;
    target.tvBasetitleTitle = null;
    target.ibtnBasetitleQuery = null;
    target.llRightBtn = null;
    target.llBasetitleRoot = null;
    target.Recycler = null;
    target.empty = null;
    target.cardSearchEdit = null;
    target.cardSearchImg = null;
    target.searchTextClear = null;
    target.cardSearchBack = null;
    target.searchCardView = null;
    target.etSearchShipname = null;
    target.btnQueryShip = null;

    // Detaching the listeners drops the anonymous click handlers, which reach the activity through
    // the final constructor parameter.
    viewIvBasetitleBack.setOnClickListener(null);
    viewIvBasetitleBack = null;
    viewBtnQueryShip.setOnClickListener(null);
    viewBtnQueryShip = null;
  }
}
