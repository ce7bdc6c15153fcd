/*
 * Connects GreasyListOrderActivity's view fields to views found by id under a root view, and
 * routes clicks on the back image to the activity's onViewClicked through a debouncing listener.
 * The one-argument constructor uses the window's decor view as the root, so the content view must
 * already be set. unbind nulls every bound field and removes the click listener. It may run only
 * once; a second call throws IllegalStateException.
 */
package com.garnevio.ses.activity.pollute.apply;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.module.ui.NoScrollViewPager;

public class GreasyListOrderActivity_ViewBinding implements Unbinder {
  private GreasyListOrderActivity target;

  /**
   * Kept only so unbind can detach the click listener; the field on the activity is nulled first
   * and cannot be used for that.
   */
  private View viewBasetitleBack;

  public GreasyListOrderActivity_ViewBinding(GreasyListOrderActivity target) {
    // The decor view is the root of the whole window, so any id in the layout set by
    // setContentView can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  public GreasyListOrderActivity_ViewBinding(final GreasyListOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // missing or the view has another type, so a layout without e_empty fails here at bind time,
    // not later.
    target.empty = Utils.findRequiredViewAsType(source, R.id.e_empty, "field 'empty'", EmptyView.class);
    // The view is found once and used twice, for the typed field and for the click listener, so
    // the description string names both uses.
    view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
    target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    viewBasetitleBack = view;
    // DebouncingOnClickListener drops further clicks that arrive before the current one has been
    // handled, so a quick double tap calls finish only once.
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
    target.cardSearchBack = Utils.findRequiredViewAsType(source, R.id.card_search_back, "field 'cardSearchBack'", ImageView.class);
    target.cardSearchEdit = Utils.findRequiredViewAsType(source, R.id.card_search_edit, "field 'cardSearchEdit'", EditText.class);
    target.searchTextClear = Utils.findRequiredViewAsType(source, R.id.search_text_clear, "field 'searchTextClear'", ImageView.class);
    target.cardSearchImg = Utils.findRequiredViewAsType(source, R.id.card_search_img, "field 'cardSearchImg'", ImageView.class);
    target.searchCardView = Utils.findRequiredViewAsType(source, R.id.search_card_view, "field 'searchCardView'", LinearLayout.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.stl_layout, "field 'mTab'", SegmentTabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    GreasyListOrderActivity target = this.target;
    // The target is the marker of a live binding: clearing it first makes any later call fail here
    // instead of touching stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty = null;
    target.ivBasetitleBack = null;
    target.tvBasetitleBack = null;
    target.llBasetitleBack = null;
    target.tvBasetitleTitle = null;
    target.ibtnBasetitleQuery = null;
    target.llRightBtn = null;
    target.cardSearchBack = null;
    target.cardSearchEdit = null;
    target.searchTextClear = null;
    target.cardSearchImg = null;
    target.searchCardView = null;
    target.mTab = null;
    target.mVp = null;

    // Removing the listener drops its reference to the activity, which the anonymous listener
    // captured as final.
    viewBasetitleBack.setOnClickListener(null);
    viewBasetitleBack = null;
  }
}
