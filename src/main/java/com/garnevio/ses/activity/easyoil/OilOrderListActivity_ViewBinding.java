/*
 * Generated ButterKnife binder for OilOrderListActivity that assigns each annotated view field by
 * looking up its id under a root view and attaches the back image's click to onViewClicked. The
 * one-argument constructor uses the activity window's decor view as that root, so it must run
 * after setContentView. unbind nulls every field and removes the click listener, and a second call
 * throws.
 */
package com.garnevio.ses.activity.easyoil;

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

import com.flyco.tablayout.CommonTabLayout;
import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;

public class OilOrderListActivity_ViewBinding implements Unbinder {
  private OilOrderListActivity target;

  private View ivBasetitleBackView;

  @UiThread
  public OilOrderListActivity_ViewBinding(OilOrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OilOrderListActivity_ViewBinding(final OilOrderListActivity target, View source) {
    this.target = target;

    View view;
    // The description strings name the field and method in the error that ButterKnife raises when
    // the id is missing or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
    target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    // Kept separately so unbind can still reach the view after target.ivBasetitleBack has been
    // nulled.
    ivBasetitleBackView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a double tap cannot call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each remaining field is looked up by id and cast to its declared type; all are required, so
    // binding fails fast if the layout lacks one.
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
    target.mStl = Utils.findRequiredViewAsType(source, R.id.stl_layout, "field 'mStl'", CommonTabLayout.class);
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", NoCacheViewPager.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.e_empty, "field 'empty'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OilOrderListActivity target = this.target;
    // target doubles as a bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first marks the binding as released before the fields are reset.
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
    target.mStl = null;
    target.vpPager = null;
    target.empty = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the view no
    // longer holds it.
    ivBasetitleBackView.setOnClickListener(null);
    ivBasetitleBackView = null;
  }
}
