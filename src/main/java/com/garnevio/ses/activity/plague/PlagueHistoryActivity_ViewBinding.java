/*
 * Connects each view field of PlagueHistoryActivity to its layout view by ID and sends taps on the
 * back image to onViewClicked; unbind reverses all of it. The lookups run in the constructor, so
 * the activity's layout must already be set when binding happens. After unbind, every bound field
 * is null.
 */
package com.garnevio.ses.activity.plague;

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

/**
 * 防疫物资历史申请界面ViewBinding
 */
public class PlagueHistoryActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses that to detect a second call.
   */
  private PlagueHistoryActivity target;

  /**
   * Kept apart from the target's field so that unbind can still reach the view and remove its
   * listener after the fields are nulled.
   */
  private View ivBasetitleBackView;

  @UiThread
  public PlagueHistoryActivity_ViewBinding(PlagueHistoryActivity target) {
    // Uses the window's decor view as the root from which every ID is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlagueHistoryActivity_ViewBinding(final PlagueHistoryActivity target, View source) {
    this.target = target;

    View view;
    // 返回按钮
    view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
    target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    ivBasetitleBackView = view;
    // DebouncingOnClickListener ignores repeat taps in quick succession, so a double tap calls
    // onViewClicked, and thus finish, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The remaining fields are looked up and cast in one step; a missing view or a wrong type
    // throws.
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
    target.Recycler = Utils.findRequiredViewAsType(source, R.id.lv_quality_historylist, "field 'Recycler'", EasyRecyclerView.class);
    target.linGreasyNeworder = Utils.findRequiredViewAsType(source, R.id.lin_greasy_neworder, "field 'linGreasyNeworder'", LinearLayout.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.e_empty, "field 'empty'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlagueHistoryActivity target = this.target;
    // A second unbind throws IllegalStateException instead of nulling the fields again.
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
    target.linGreasyNeworder = null;
    target.empty = null;

    // Removes the click listener so the view no longer holds a reference to this binding and its
    // target.
    ivBasetitleBackView.setOnClickListener(null);
    ivBasetitleBackView = null;
  }
}
