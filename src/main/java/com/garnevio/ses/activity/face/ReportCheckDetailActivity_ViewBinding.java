/*
 * Connects ReportCheckDetailActivity's annotated fields to views in its layout and routes clicks
 * on the back icon to onViewClicked. The one-argument constructor uses the activity's decor view
 * as the search root, and the two-argument one does the lookups, each of which fails if the id is
 * missing or the view has another type. unbind reverses this once: it nulls every field and
 * detaches the click listener.
 */
package com.garnevio.ses.activity.face;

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

public class ReportCheckDetailActivity_ViewBinding implements Unbinder {
  private ReportCheckDetailActivity target;

  /**
   * Kept so unbind can remove the click listener set on the back icon.
   */
  private View view2131297857;

  @UiThread
  public ReportCheckDetailActivity_ViewBinding(ReportCheckDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportCheckDetailActivity_ViewBinding(final ReportCheckDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The back icon is looked up once and used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
    target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    view2131297857 = view;
    // Debouncing ignores clicks that arrive in quick succession after one was handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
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
    target.InfoRcyView = Utils.findRequiredViewAsType(source, R.id.Info_recyclerView, "field 'InfoRcyView'", EasyRecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.Info_empty, "field 'empty'", EmptyView.class);
    target.llStandMain = Utils.findRequiredViewAsType(source, R.id.ll_stand_main, "field 'llStandMain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReportCheckDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the guard above trips on any later call, even though the
    // fields are nulled afterwards.
    this.target = null;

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
    target.InfoRcyView = null;
    target.empty = null;
    target.llStandMain = null;

    // Removing the listener stops a later tap from calling onViewClicked on a torn-down activity.
    view2131297857.setOnClickListener(null);
    view2131297857 = null;
  }
}
