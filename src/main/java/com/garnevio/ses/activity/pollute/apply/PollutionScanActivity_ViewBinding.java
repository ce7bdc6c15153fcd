/*
 * Binds fourteen views under a root view into the activity's fields and sends clicks on the back
 * icon to onViewClicked. unbind undoes both: it clears each field and removes the one listener,
 * and it throws if called a second time.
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

public class PollutionScanActivity_ViewBinding implements Unbinder {
  private PollutionScanActivity target;

  /**
   * The back icon, kept so unbind can remove its click listener.
   */
  private View view2131297857;

  public PollutionScanActivity_ViewBinding(PollutionScanActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set,
    // as onCreate does before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public PollutionScanActivity_ViewBinding(final PollutionScanActivity target,
      View source) {
    this.target = target;

    View view;
    target.empty = Utils.findRequiredViewAsType(source, R.id.e_empty, "field 'empty'", EmptyView.class);
    // Throws if the id is missing under source, and the message names both the field and the click
    // method bound to it.
    view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
    target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    view2131297857 = view;
    // The debouncing listener ignores further clicks until the main thread has handled this one.
    // It then passes the view on, so onViewClicked can switch on its id.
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
    // mTab and mVp must be bound here, before the activity's checkViewByTheme and initView run.
    target.mTab = Utils.findRequiredViewAsType(source, R.id.stl_layout, "field 'mTab'", SegmentTabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    PollutionScanActivity target = this.target;
    // Nulling target before the fields are cleared makes any second unbind fail at this check.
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

    // Removing the listener drops its reference to the activity.
    view2131297857.setOnClickListener(null);
    view2131297857 = null;
  }
}
