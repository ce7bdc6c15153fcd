/*
 * Binds the views of the ReceiveProveList1Activity layout onto that activity's fields and sends
 * back-arrow clicks to its onViewClicked, following ButterKnife's Unbinder contract. The
 * constructor looks up each view by id under the given root and stores it on the target. If a
 * required view is missing or has the wrong type, the lookup throws an exception that names the
 * field. unbind later nulls those same fields and detaches the click listener. Because the target
 * reference is cleared on the first unbind, each instance can be unbound only once.
 */
package com.garnevio.ses.activity.pollute.apply;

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

import com.flyco.tablayout.SegmentTabLayout;
import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.module.ui.NoScrollViewPager;

public class ReceiveProveList1Activity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs. Null here means the bindings were already cleared.
   */
  private ReceiveProveList1Activity target;

  /**
   * Keeps the back view that got a listener, so unbind can detach it after the target field has
   * been nulled.
   */
  private View view2131297857;

  @UiThread
  public ReceiveProveList1Activity_ViewBinding(ReceiveProveList1Activity target) {
    // Uses the window's decor view as the root, so the whole activity content is searched. Call it
    // only after the content view is set, or the lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiveProveList1Activity_ViewBinding(final ReceiveProveList1Activity target,
      View source) {
    this.target = target;

    View view;
    target.empty = Utils.findRequiredViewAsType(source, R.id.e_empty, "field 'empty'", EmptyView.class);
    // Looks the view up untyped first, because the same instance is needed both for the typed
    // field and for attaching the click listener below.
    view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
    target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    view2131297857 = view;
    // The debouncing listener drops extra taps that arrive while an earlier click is still being
    // handled, so a double tap does not call onViewClicked twice.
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
  @CallSuper
  public void unbind() {
    ReceiveProveList1Activity target = this.target;
    // A second unbind fails loudly instead of silently doing nothing.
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

    // Detaches the listener before dropping the view. The anonymous listener captures the
    // activity, so leaving it attached would keep the activity reachable from the view.
    view2131297857.setOnClickListener(null);
    view2131297857 = null;
  }
}
