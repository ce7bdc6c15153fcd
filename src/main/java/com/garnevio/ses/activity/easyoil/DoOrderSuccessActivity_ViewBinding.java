/*
 * Connects DoOrderSuccessActivity's annotated fields to the views of its layout and later clears
 * them. Each field's view is looked up by id in the source view, cast to the field's type and
 * stored on the target. A view that is missing or of another type raises an error naming the
 * field. Four views (the back arrow, tv_time, btn_show_his and bt_goto) also get click listeners
 * that forward to onViewClicked, which tells them apart by id. unbind nulls every field, removes
 * the four listeners, and may run only once.
 */
package com.garnevio.ses.activity.easyoil;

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

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.garnevio.ses.R;

import ezy.ui.view.RoundButton;

public class DoOrderSuccessActivity_ViewBinding implements Unbinder {
  private DoOrderSuccessActivity target;

  /**
   * Each of these four fields keeps one clickable view, so unbind can remove its listener after
   * the view fields are nulled.
   */
  private View view2131297857;

  private View view2131300310;

  private View view2131296606;

  private View view2131296412;

  @UiThread
  public DoOrderSuccessActivity_ViewBinding(DoOrderSuccessActivity target) {
    // Binds against the window's decor view, so the activity must have set its content view first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoOrderSuccessActivity_ViewBinding(final DoOrderSuccessActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
    target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    view2131297857 = view;
    // DebouncingOnClickListener ignores repeat clicks arriving in quick succession; the same
    // wrapper is used for all four clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBasetitleBack = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_back, "field 'tvBasetitleBack'", TextView.class);
    target.tvBasetitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_title, "field 'tvBasetitleTitle'", TextView.class);
    target.ibtnBasetitleQuery = Utils.findRequiredViewAsType(source, R.id.ibtn_basetitle_query, "field 'ibtnBasetitleQuery'", ImageButton.class);
    target.cardSearchBack = Utils.findRequiredViewAsType(source, R.id.card_search_back, "field 'cardSearchBack'", ImageView.class);
    target.cardSearchEdit = Utils.findRequiredViewAsType(source, R.id.card_search_edit, "field 'cardSearchEdit'", EditText.class);
    target.searchTextClear = Utils.findRequiredViewAsType(source, R.id.search_text_clear, "field 'searchTextClear'", ImageView.class);
    target.cardSearchImg = Utils.findRequiredViewAsType(source, R.id.card_search_img, "field 'cardSearchImg'", ImageView.class);
    target.searchCardView = Utils.findRequiredViewAsType(source, R.id.search_card_view, "field 'searchCardView'", LinearLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    // The clickable views use findRequiredView and then castView because the raw view is both kept
    // for its listener and cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    view2131300310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_show_his, "field 'btnShowHis' and method 'onViewClicked'");
    target.btnShowHis = Utils.castView(view, R.id.btn_show_his, "field 'btnShowHis'", BootstrapButton.class);
    view2131296606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_goto, "field 'btGoto' and method 'onViewClicked'");
    target.btGoto = Utils.castView(view, R.id.bt_goto, "field 'btGoto'", RoundButton.class);
    view2131296412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvCountDown has no listener, so a single typed lookup is enough.
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
  }

  @Override
  public void unbind() {
    DoOrderSuccessActivity target = this.target;
    // Nulling target before clearing makes a second unbind throw rather than repeat the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBasetitleBack = null;
    target.tvBasetitleBack = null;
    target.tvBasetitleTitle = null;
    target.ibtnBasetitleQuery = null;
    target.cardSearchBack = null;
    target.cardSearchEdit = null;
    target.searchTextClear = null;
    target.cardSearchImg = null;
    target.searchCardView = null;
    target.tvTip = null;
    target.tvTime = null;
    target.btnShowHis = null;
    target.btGoto = null;
    target.tvCountDown = null;

    // Removing the listeners stops the views from keeping the activity reachable through them.
    view2131297857.setOnClickListener(null);
    view2131297857 = null;
    view2131300310.setOnClickListener(null);
    view2131300310 = null;
    view2131296606.setOnClickListener(null);
    view2131296606 = null;
    view2131296412.setOnClickListener(null);
    view2131296412 = null;
  }
}
