/*
 * Connects NoticeWebActivity's layout to its fields. The constructor fills each view field from
 * the source view and attaches a debounced click listener only to the back icon, which forwards to
 * onViewClicked and so closes the screen. unbind clears those fields and that one listener, and it
 * may run only once per instance.
 */
package com.garnevio.ses.activity.notice;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;

public class NoticeWebActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind nulls it, and that null is how a repeated unbind is detected.
   */
  private NoticeWebActivity target;

  /**
   * Back icon kept so unbind can detach its listener.
   */
  private View view2131297857;

  public NoticeWebActivity_ViewBinding(NoticeWebActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public NoticeWebActivity_ViewBinding(final NoticeWebActivity target, View source) {
    this.target = target;

    View view;
    // The same looked-up instance fills ivBasetitleBack and gets the listener, so a click on it
    // reaches onViewClicked with that view.
    view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
    target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    view2131297857 = view;
    // Debouncing drops taps that follow another too closely, so one quick double tap calls finish
    // once.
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
    // These lookups throw if the id is missing or the view has another type, so the layout must
    // contain every one of these views.
    target.wvModel = Utils.findRequiredViewAsType(source, R.id.wv_model, "field 'wvModel'", WebView.class);
    target.svDetail = Utils.findRequiredViewAsType(source, R.id.sv_detail, "field 'svDetail'", ScrollView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pr_bar, "field 'progressBar'", ProgressBar.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.e_empty, "field 'empty'", EmptyView.class);
  }

  @Override
  public void unbind() {
    // Local copy lets the method null the activity's fields after target itself is cleared.
    NoticeWebActivity target = this.target;
    // The first call nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    target.wvModel = null;
    target.svDetail = null;
    target.progressBar = null;
    target.empty = null;

    // The listener holds the activity, so it is detached before the view reference is dropped.
    view2131297857.setOnClickListener(null);
    view2131297857 = null;
  }
}
