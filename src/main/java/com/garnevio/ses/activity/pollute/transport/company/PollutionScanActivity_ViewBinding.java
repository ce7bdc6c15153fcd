/*
 * Connects a PollutionScanActivity to thirteen views of its layout and undoes that connection
 * later. The constructor looks up each view by resource ID under a root view, which is the
 * window's decor view by default. It casts each view to its field's type and stores it in the
 * activity. Only the back icon gets a click listener, which forwards to onViewClicked. unbind
 * clears every field and that listener, and it may run only once.
 */
package com.garnevio.ses.activity.pollute.transport.company;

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
import com.garnevio.ses.module.ui.NoScrollViewPager;

public class PollutionScanActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled at the start of unbind; null marks the bindings as already
   * released.
   */
  private PollutionScanActivity target;

  /**
   * Kept only so unbind can remove the back icon's click listener.
   */
  private View view7f090072;

  public PollutionScanActivity_ViewBinding(PollutionScanActivity target) {
    // Searches the window's decor view, so the activity must have called setContentView first, as
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public PollutionScanActivity_ViewBinding(final PollutionScanActivity target, View source) {
    this.target = target;

    View view;
    // A missing ID or a view of the wrong class throws from these lookups. The layout must
    // therefore contain all thirteen views, including vp as a NoScrollViewPager, or binding fails.
    target.empty = Utils.findRequiredViewAsType(source, R.id.e_empty, "field 'empty'", EmptyView.class);
    view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
    target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    view7f090072 = view;
    // The debouncing listener ignores repeat taps until its posted re-enable runs, so one quick
    // double tap finishes the activity only once.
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
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    PollutionScanActivity target = this.target;
    // Nulling the field before clearing anything else makes a second unbind throw instead of
    // repeating the work.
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
    target.mVp = null;

    // The listener captures target, so it is removed to stop the view from keeping the activity
    // reachable.
    view7f090072.setOnClickListener(null);
    view7f090072 = null;
  }
}
