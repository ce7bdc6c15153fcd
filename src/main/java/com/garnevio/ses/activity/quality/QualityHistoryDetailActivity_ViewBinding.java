/*
 * Looks up the views of a QualityHistoryDetailActivity under a root view, stores them in the
 * activity's fields, and attaches one click handler to the back image. unbind later clears those
 * fields and removes the handler. The one-argument constructor uses the window's decor view as the
 * root, so it has to run after the activity's content view is set. Each required lookup fails with
 * an exception if its id is missing, and the quoted description string names the field in that
 * error.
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

public class QualityHistoryDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set back to null by unbind, which is how a second unbind call is detected.
   */
  private QualityHistoryDetailActivity target;

  /**
   * Keeps the back image so that unbind can remove its click listener.
   */
  private View view;

  public QualityHistoryDetailActivity_ViewBinding(QualityHistoryDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QualityHistoryDetailActivity_ViewBinding(final QualityHistoryDetailActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
    target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    this.view = view;
    // Butterknife's debouncing listener ignores further clicks until the main thread re-enables
    // it, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This activity's handler takes no argument, so only the back image can reach it.
        target.onViewClicked();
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
    // The list field is named Recycler and bound to the history list id.
    target.Recycler = Utils.findRequiredViewAsType(source, R.id.lv_quality_historylist, "field 'Recycler'", EasyRecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.e_empty, "field 'empty'", EmptyView.class);
    target.tvRunawayTimes = Utils.findRequiredViewAsType(source, R.id.tv_runaway_times, "field 'tvRunawayTimes'", TextView.class);
    target.llRunnaway = Utils.findRequiredViewAsType(source, R.id.ll_runnaway, "field 'llRunnaway'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    QualityHistoryDetailActivity target = this.target;
    // A second unbind on the same binding fails here instead of writing into an activity that has
    // already been cleared.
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
    target.tvRunawayTimes = null;
    target.llRunnaway = null;

    // The anonymous listener captures target, so detaching it stops the back image from keeping
    // the activity reachable.
    view.setOnClickListener(null);
    view = null;
  }
}
