/*
 * Connects a ReceiveStorageActivity to its layout's views in the same way. Each id under the
 * source view is found, cast and stored in the activity's field. Five views (ivBasetitleBack,
 * btnChooseEqui, beditReceiveTime, btnSubmit, btnCancel) also get a debouncing listener that
 * forwards to target.onViewClicked. unbind clears the activity's fields, then detaches those five
 * listeners through the references kept here, and throws if it is called a second time.
 */
package com.garnevio.ses.activity.pollute.receive;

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

import com.beardedhen.androidbootstrap.BootstrapEditText;
import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;

import ezy.ui.view.RoundButton;

/**
 * Binds the split-into-storage screen (no binding was checked in for this class). It shares
 * activity_receive_storage with StorageByCompanyActivity, whose binding finds the loading view as
 * e_empty, so the field named empty binds that view too.
 */
public class ReceiveStorageActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, set to null by unbind. A second unbind detects this and throws.
   */
  private ReceiveStorageActivity target;

  /**
   * This field and the four below it keep the clickable views, so their listeners can be removed
   * after the activity's fields are cleared.
   */
  private View viewBtnSubmit;

  private View viewBtnCancel;

  private View viewBeditReceiveTime;

  private View viewIvBasetitleBack;

  private View viewBtnChooseEqui;

  /**
   * Uses the window's decor view, so setContentView must already have run, or the first required
   * lookup throws.
   */
  public ReceiveStorageActivity_ViewBinding(ReceiveStorageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReceiveStorageActivity_ViewBinding(final ReceiveStorageActivity target, View source) {
    this.target = target;

    View view;
    // Required lookup: an absent or retyped view throws IllegalStateException quoting the
    // description string, before any listener is set on it.
    view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
    target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    viewIvBasetitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBasetitleBack = Utils.findRequiredViewAsType(source, R.id.ll_basetitle_back, "field 'llBasetitleBack'", LinearLayout.class);
    target.tvBasetitleBack = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_back, "field 'tvBasetitleBack'", TextView.class);
    target.llRightBtn = Utils.findRequiredViewAsType(source, R.id.ll_right_btn, "field 'llRightBtn'", LinearLayout.class);
    target.tvBasetitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_title, "field 'tvBasetitleTitle'", TextView.class);
    // This binding looks up ibtn_basetitle_query in lower case, and the search views by snake_case
    // ids, so the layout must use these exact spellings.
    target.ibtnBasetitleQuery = Utils.findRequiredViewAsType(source, R.id.ibtn_basetitle_query, "field 'ibtnBasetitleQuery'", ImageButton.class);
    target.cardSearchEdit = Utils.findRequiredViewAsType(source, R.id.card_search_edit, "field 'cardSearchEdit'", EditText.class);
    target.searchTextClear = Utils.findRequiredViewAsType(source, R.id.search_text_clear, "field 'searchTextClear'", ImageView.class);
    target.cardSearchImg = Utils.findRequiredViewAsType(source, R.id.card_search_img, "field 'cardSearchImg'", ImageView.class);
    target.cardSearchBack = Utils.findRequiredViewAsType(source, R.id.card_search_back, "field 'cardSearchBack'", ImageView.class);
    target.searchCardView = Utils.findRequiredViewAsType(source, R.id.search_card_view, "field 'searchCardView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_choose_equi, "field 'btnChooseEqui' and method 'onViewClicked'");
    // btnChooseEqui is typed RoundButton, so the layout view must be that class or a subclass of
    // it.
    target.btnChooseEqui = Utils.castView(view, R.id.btn_choose_equi, "field 'btnChooseEqui'", RoundButton.class);
    viewBtnChooseEqui = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etEquipment = Utils.findRequiredViewAsType(source, R.id.et_equipment, "field 'etEquipment'", BootstrapEditText.class);
    target.linSer = Utils.findRequiredViewAsType(source, R.id.lin_ser, "field 'linSer'", LinearLayout.class);
    // The empty field is filled from R.id.e_empty, not R.id.empty, so the layout must define
    // e_empty.
    target.empty = Utils.findRequiredViewAsType(source, R.id.e_empty, "field 'empty'", EmptyView.class);
    // beditReceiveTime is an edit field that also takes clicks. Taps on it go to onViewClicked,
    // the same as the buttons.
    view = Utils.findRequiredView(source, R.id.bedit_receive_time, "field 'beditReceiveTime' and method 'onViewClicked'");
    target.beditReceiveTime = Utils.castView(view, R.id.bedit_receive_time, "field 'beditReceiveTime'", BootstrapEditText.class);
    viewBeditReceiveTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llContact = Utils.findRequiredViewAsType(source, R.id.ll_contact, "field 'llContact'", LinearLayout.class);
    // etSewageNum, etUnit and etSewageType are typed TextView, not EditText, so the activity can
    // use only TextView methods on them without a cast.
    target.etSewageNum = Utils.findRequiredViewAsType(source, R.id.et_sewage_num, "field 'etSewageNum'", TextView.class);
    target.etUnit = Utils.findRequiredViewAsType(source, R.id.et_unit, "field 'etUnit'", TextView.class);
    target.etSewageType = Utils.findRequiredViewAsType(source, R.id.et_sewage_type, "field 'etSewageType'", TextView.class);
    target.llPolluteMain = Utils.findRequiredViewAsType(source, R.id.ll_pollute_main, "field 'llPolluteMain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBtns = Utils.findRequiredViewAsType(source, R.id.ll_btns, "field 'llBtns'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is set to null.
    ReceiveStorageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBasetitleBack = null;
    target.llBasetitleBack = null;
    target.tvBasetitleBack = null;
    target.llRightBtn = null;
    target.tvBasetitleTitle = null;
    target.ibtnBasetitleQuery = null;
    target.cardSearchEdit = null;
    target.searchTextClear = null;
    target.cardSearchImg = null;
    target.cardSearchBack = null;
    target.searchCardView = null;
    target.btnChooseEqui = null;
    target.etEquipment = null;
    target.linSer = null;
    target.empty = null;
    target.beditReceiveTime = null;
    target.llContact = null;
    target.etSewageNum = null;
    target.etUnit = null;
    target.etSewageType = null;
    target.llPolluteMain = null;
    target.btnSubmit = null;
    target.btnCancel = null;
    target.llBtns = null;

    // Listeners are removed through the kept references because the activity's fields were just
    // nulled. This also drops each listener's captured reference to the target.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBeditReceiveTime.setOnClickListener(null);
    viewBeditReceiveTime = null;
    viewIvBasetitleBack.setOnClickListener(null);
    viewIvBasetitleBack = null;
    viewBtnChooseEqui.setOnClickListener(null);
    viewBtnChooseEqui = null;
  }
}
