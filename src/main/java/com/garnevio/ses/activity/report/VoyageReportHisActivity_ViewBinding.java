/*
 * Connects VoyageReportHisActivity's fields to views found by id under a root view. Clicks on the
 * back icon, both date fields and the search button all go to its onViewClicked. The constructor
 * must run before the activity touches any bound field. unbind reverses the work by nulling all
 * sixteen fields and removing the four click listeners, and it may be called only once.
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

public class VoyageReportHisActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it to detect a second call.
   */
  private VoyageReportHisActivity target;

  /**
   * The four clickable views are kept here so that unbind can detach their listeners.
   */
  private View ivBasetitleBackView;

  private View etStartView;

  private View etEndView;

  private View btnCardSearchView;

  @UiThread
  public VoyageReportHisActivity_ViewBinding(VoyageReportHisActivity target) {
    // Uses the window's decor view as the root to search for ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoyageReportHisActivity_ViewBinding(final VoyageReportHisActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The message names both the field and the click
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
    target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    ivBasetitleBackView = view;
    // Repeated clicks are debounced before they reach onViewClicked, which receives the clicked
    // view and switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that only need a field are looked up and type-checked in one step, and the call throws
    // if the view has the wrong class.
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
    VoyageReportHisActivity target = this.target;
    // A second unbind fails here instead of nulling fields that are already null.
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

    // Removing the listeners stops the views from holding the activity through the click
    // callbacks.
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
