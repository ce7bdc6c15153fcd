/*
 * Connects ReportHisActivity's annotated fields and click handler to the views of its layout, and
 * later disconnects them. The constructor finds each required view by id under a root view and
 * casts it into the matching field of target. For the four clickable ids it also attaches a
 * DebouncingOnClickListener that forwards to onViewClicked. Those four views are kept here so that
 * unbind can detach their listeners after nulling every field in target. unbind may run only once.
 */
package com.garnevio.ses.activity.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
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

public class ReportHisActivity_ViewBinding implements Unbinder {
  private ReportHisActivity target;

  private View ivBasetitleBackView;

  private View etStartView;

  private View etEndView;

  private View btnCardSearchView;

  @UiThread
  public ReportHisActivity_ViewBinding(ReportHisActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportHisActivity_ViewBinding(final ReportHisActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing under source. The description string names
    // the field and the method in that error.
    view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
    target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    ivBasetitleBackView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap on back starts only one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType finds and casts in one call, for views that need no listener.
    target.tvBasetitleBack = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_back, "field 'tvBasetitleBack'", TextView.class);
    target.tvBasetitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_title, "field 'tvBasetitleTitle'", TextView.class);
    target.ibtnBasetitleQuery = Utils.findRequiredViewAsType(source, R.id.ibtn_basetitle_query, "field 'ibtnBasetitleQuery'", ImageButton.class);
    target.llRightBtn = Utils.findRequiredViewAsType(source, R.id.ll_right_btn, "field 'llRightBtn'", LinearLayout.class);
    target.cardSearchBack = Utils.findRequiredViewAsType(source, R.id.card_search_back, "field 'cardSearchBack'", ImageView.class);
    target.cardSearchEdit = Utils.findRequiredViewAsType(source, R.id.card_search_edit, "field 'cardSearchEdit'", EditText.class);
    target.searchTextClear = Utils.findRequiredViewAsType(source, R.id.search_text_clear, "field 'searchTextClear'", ImageView.class);
    target.cardSearchImg = Utils.findRequiredViewAsType(source, R.id.card_search_img, "field 'cardSearchImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.et_start, "field 'etStart' and method 'onViewClicked'");
    target.etStart = Utils.castView(view, R.id.et_start, "field 'etStart'", EditText.class);
    etStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_end, "field 'etEnd' and method 'onViewClicked'");
    target.etEnd = Utils.castView(view, R.id.et_end, "field 'etEnd'", EditText.class);
    etEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivUserSearchClear = Utils.findRequiredViewAsType(source, R.id.iv_user_search_clear, "field 'ivUserSearchClear'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_card_search, "field 'btnCardSearch' and method 'onViewClicked'");
    target.btnCardSearch = Utils.castView(view, R.id.btn_card_search, "field 'btnCardSearch'", Button.class);
    btnCardSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.InfoRcyView = Utils.findRequiredViewAsType(source, R.id.Info_recyclerView, "field 'InfoRcyView'", EasyRecyclerView.class);
    target.llSearchCard = Utils.findRequiredViewAsType(source, R.id.ll_search_card, "field 'llSearchCard'", LinearLayout.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.Info_empty, "field 'empty'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportHisActivity target = this.target;
    // Nulling this.target before anything else makes a second unbind throw instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBasetitleBack = null;
    target.tvBasetitleBack = null;
    target.tvBasetitleTitle = null;
    target.ibtnBasetitleQuery = null;
    target.llRightBtn = null;
    target.cardSearchBack = null;
    target.cardSearchEdit = null;
    target.searchTextClear = null;
    target.cardSearchImg = null;
    target.etStart = null;
    target.etEnd = null;
    target.ivUserSearchClear = null;
    target.btnCardSearch = null;
    target.InfoRcyView = null;
    target.llSearchCard = null;
    target.empty = null;

    // Detaching the listeners drops the views' references to target, which each anonymous listener
    // captured in the constructor.
    ivBasetitleBackView.setOnClickListener(null);
    ivBasetitleBackView = null;
    etStartView.setOnClickListener(null);
    etStartView = null;
    etEndView.setOnClickListener(null);
    etEndView = null;
    btnCardSearchView.setOnClickListener(null);
    btnCardSearchView = null;
  }
}
