/*
 * Looks up the views of a ShopDetailActivity layout by id, stores each in a field of the activity,
 * and routes clicks on five of them to the activity's single onViewClicked handler. The
 * constructor does all lookups and listener wiring at once. Every lookup uses Utils' required-view
 * helpers, so a missing view or one of the wrong class fails binding immediately instead of
 * leaving a null field. unbind undoes the work exactly once: it clears the activity's fields, then
 * detaches the five listeners it attached.
 */
package com.garnevio.ses.activity.easyoil;

import android.view.View;
import android.widget.Button;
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

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Owns the activity's view bindings from construction until unbind; the activity calls unbind when
 * its views should no longer be referenced.
 */
public class ShopDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to reject a second call.
   */
  private ShopDetailActivity target;

  /**
   * Kept only so unbind can remove the listener later; the same holds for the other four view
   * fields below.
   */
  private View view2131297857;

  private View view2131300092;

  private View view2131296363;

  private View view2131296422;

  private View view2131297900;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or every required lookup fails.
   */
  public ShopDetailActivity_ViewBinding(ShopDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binding order does not matter to correctness, since each field is set independently, but all
   * views must be present under source.
   */
  public ShopDetailActivity_ViewBinding(final ShopDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView plus castView is used instead of findRequiredViewAsType because this view
    // needs both a field and a listener; the description string names both so a lookup failure
    // reports which binding broke.
    view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
    target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    view2131297857 = view;
    // A debouncing listener ignores further clicks that arrive before it resets, so a fast double
    // tap calls onViewClicked once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view, the only thing that tells the shared handler which of the five
        // clickable views was tapped.
        target.onViewClicked(v);
      }
    });
    // The views from here on that are only stored, with no listener, use the single-call
    // findRequiredViewAsType helper.
    target.tvBasetitleBack = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_back, "field 'tvBasetitleBack'", TextView.class);
    target.tvBasetitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_title, "field 'tvBasetitleTitle'", TextView.class);
    target.ibtnBasetitleQuery = Utils.findRequiredViewAsType(source, R.id.ibtn_basetitle_query, "field 'ibtnBasetitleQuery'", ImageButton.class);
    target.llRightBtn = Utils.findRequiredViewAsType(source, R.id.ll_right_btn, "field 'llRightBtn'", LinearLayout.class);
    target.llBasetitleRoot = Utils.findRequiredViewAsType(source, R.id.ll_basetitle_root, "field 'llBasetitleRoot'", LinearLayout.class);
    target.cardSearchBack = Utils.findRequiredViewAsType(source, R.id.card_search_back, "field 'cardSearchBack'", ImageView.class);
    target.cardSearchEdit = Utils.findRequiredViewAsType(source, R.id.card_search_edit, "field 'cardSearchEdit'", EditText.class);
    target.searchTextClear = Utils.findRequiredViewAsType(source, R.id.search_text_clear, "field 'searchTextClear'", ImageView.class);
    target.cardSearchImg = Utils.findRequiredViewAsType(source, R.id.card_search_img, "field 'cardSearchImg'", ImageView.class);
    target.searchCardView = Utils.findRequiredViewAsType(source, R.id.search_card_view, "field 'searchCardView'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The title text tvMark is clickable too, wired the same way as the back icon.
    view = Utils.findRequiredView(source, R.id.tv_mark, "field 'tvMark' and method 'onViewClicked'");
    target.tvMark = Utils.castView(view, R.id.tv_mark, "field 'tvMark'", TextView.class);
    view2131300092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.goodsRecyclerView = Utils.findRequiredViewAsType(source, R.id.goods_recyclerView, "field 'goodsRecyclerView'", EasyRecyclerView.class);
    target.starRecyclerView = Utils.findRequiredViewAsType(source, R.id.star_recyclerView, "field 'starRecyclerView'", EasyRecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.e_empty, "field 'empty'", EmptyView.class);
    // bbDoOrder, btPhone and ivShopLocation below follow the same field-plus-listener pattern and
    // all share onViewClicked.
    view = Utils.findRequiredView(source, R.id.bb_do_order, "field 'bbDoOrder' and method 'onViewClicked'");
    target.bbDoOrder = Utils.castView(view, R.id.bb_do_order, "field 'bbDoOrder'", Button.class);
    view2131296363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tBanner = Utils.findRequiredViewAsType(source, R.id.t_banner, "field 'tBanner'", ImageView.class);
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tvStar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_phone, "field 'btPhone' and method 'onViewClicked'");
    target.btPhone = Utils.castView(view, R.id.bt_phone, "field 'btPhone'", Button.class);
    view2131296422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_shop_location, "field 'ivShopLocation' and method 'onViewClicked'");
    target.ivShopLocation = Utils.castView(view, R.id.iv_shop_location, "field 'ivShopLocation'", ImageView.class);
    view2131297900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNoOil = Utils.findRequiredViewAsType(source, R.id.tv_no_oil, "field 'tvNoOil'", TextView.class);
    target.tvNoStar = Utils.findRequiredViewAsType(source, R.id.tv_no_star, "field 'tvNoStar'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", MaterialRatingBar.class);
    target.tBannerYyzz = Utils.findRequiredViewAsType(source, R.id.t_banner_yyzz, "field 'tBannerYyzz'", ImageView.class);
    target.llYyzz = Utils.findRequiredViewAsType(source, R.id.ll_yyzz, "field 'llYyzz'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShopDetailActivity target = this.target;
    // A second unbind throws rather than silently doing nothing, so a caller that unbinds twice
    // finds out at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding itself no longer reaches the activity even if a
    // later step throws.
    this.target = null;

    // Nulling every field lets the view hierarchy be released while the activity object still
    // exists.
    target.ivBasetitleBack = null;
    target.tvBasetitleBack = null;
    target.tvBasetitleTitle = null;
    target.ibtnBasetitleQuery = null;
    target.llRightBtn = null;
    target.llBasetitleRoot = null;
    target.cardSearchBack = null;
    target.cardSearchEdit = null;
    target.searchTextClear = null;
    target.cardSearchImg = null;
    target.searchCardView = null;
    target.tvName = null;
    target.tvMark = null;
    target.goodsRecyclerView = null;
    target.starRecyclerView = null;
    target.empty = null;
    target.bbDoOrder = null;
    target.tBanner = null;
    target.tvStar = null;
    target.btPhone = null;
    target.tvAddress = null;
    target.tvDistance = null;
    target.ivShopLocation = null;
    target.tvNoOil = null;
    target.tvNoStar = null;
    target.ratingBar = null;
    target.tBannerYyzz = null;
    target.llYyzz = null;

    // Each anonymous listener captured target, so leaving it attached would keep the activity
    // reachable through the view; listeners are removed before the view references are dropped.
    view2131297857.setOnClickListener(null);
    view2131297857 = null;
    view2131300092.setOnClickListener(null);
    view2131300092 = null;
    view2131296363.setOnClickListener(null);
    view2131296363 = null;
    view2131296422.setOnClickListener(null);
    view2131296422 = null;
    view2131297900.setOnClickListener(null);
    view2131297900 = null;
  }
}
