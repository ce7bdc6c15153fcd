/*
 * Connects PolluteMainActivity's fields to its views. The constructor looks up each required view
 * id in a source view, assigns it to the matching field, and attaches a click listener on the back
 * arrow that forwards to onViewClicked. A view that is missing or has the wrong type makes the
 * lookup fail during binding. unbind undoes this by nulling every field and removing the listener,
 * and it may run only once for each binding.
 */
package com.garnevio.ses.activity;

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
import com.garnevio.ses.module.ui.NoSrcollViewPage;

public class PolluteMainActivity_ViewBinding implements Unbinder {
  private PolluteMainActivity target;

  /**
   * Keeps the back arrow view so unbind can remove its click listener later.
   */
  private View view2131297857;

  @UiThread
  public PolluteMainActivity_ViewBinding(PolluteMainActivity target) {
    // The source defaults to the window decor view, so the content view must already be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PolluteMainActivity_ViewBinding(final PolluteMainActivity target, View source) {
    this.target = target;

    View view;
    target.mStl = Utils.findRequiredViewAsType(source, R.id.stl_layout, "field 'mStl'", CommonTabLayout.class);
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", NoSrcollViewPage.class);
    // The back arrow is both a bound field and a click target, so it is found once and then cast
    // separately.
    view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
    target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    view2131297857 = view;
    // The debouncing listener ignores a rapid repeat click, so a double tap calls onViewClicked,
    // and therefore finish, once.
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
    target.eEmpty = Utils.findRequiredViewAsType(source, R.id.e_empty, "field 'eEmpty'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PolluteMainActivity target = this.target;
    // A second call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so any repeated call fails at the check
    // above.
    this.target = null;

    target.mStl = null;
    target.vpPager = null;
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
    target.eEmpty = null;

    // Removing the listener stops the view from holding a reference back to the activity after
    // unbinding.
    view2131297857.setOnClickListener(null);
    view2131297857 = null;
  }
}
