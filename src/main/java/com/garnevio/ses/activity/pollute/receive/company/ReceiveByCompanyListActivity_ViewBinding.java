/*
 * Connects ReceiveByCompanyListActivity's annotated fields to views looked up by id, and routes
 * clicks on the back icon and the receive row to the activity's onViewClicked. Binding happens in
 * the constructor, and unbind undoes it by clearing the fields and detaching both click listeners.
 * Each call to a required lookup fails with an exception naming the field when its id is missing
 * or has the wrong view type.
 */
package com.garnevio.ses.activity.pollute.receive.company;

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

import ezy.ui.view.RoundButton;

public class ReceiveByCompanyListActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; null after unbind, which is how a second unbind is detected.
   */
  private ReceiveByCompanyListActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View view2131297857;

  private View view2131298282;

  /**
   * Binds against the activity window's decor view, so every id in the whole window can be found.
   */
  public ReceiveByCompanyListActivity_ViewBinding(ReceiveByCompanyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReceiveByCompanyListActivity_ViewBinding(final ReceiveByCompanyListActivity target,
      View source) {
    this.target = target;

    View view;
    // Bound only as a field; the activity's showLoading and hideLoading toggle it.
    target.empty = Utils.findRequiredViewAsType(source, R.id.e_empty, "field 'empty'", EmptyView.class);
    view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
    target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    view2131297857 = view;
    // The debouncing listener ignores rapid repeat taps before forwarding to onViewClicked, which
    // switches on the view id.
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
    // The button is bound without a click listener; taps are handled on the enclosing receive row
    // instead.
    target.btnDoReceive = Utils.findRequiredViewAsType(source, R.id.btn_do_receive, "field 'btnDoReceive'", RoundButton.class);
    view = Utils.findRequiredView(source, R.id.ll_receive, "field 'llReceive' and method 'onViewClicked'");
    target.llReceive = Utils.castView(view, R.id.ll_receive, "field 'llReceive'", LinearLayout.class);
    view2131298282 = view;
    // Clicks on the receive row reach the same onViewClicked as the back icon.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReceiveByCompanyListActivity target = this.target;
    // A second unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling fields releases the view hierarchy from the activity.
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
    target.btnDoReceive = null;
    target.llReceive = null;

    // Removing listeners breaks the view-to-activity reference held by each anonymous listener.
    view2131297857.setOnClickListener(null);
    view2131297857 = null;
    view2131298282.setOnClickListener(null);
    view2131298282 = null;
  }
}
