/*
 * Connects StorageByCompanyActivity's annotated fields to views found by id and forwards clicks
 * from five views to its single onViewClicked: the back icon, the choose-equipment button, cancel,
 * submit and the receive-time field. Each lookup is required, so a missing id or wrong view type
 * throws while binding. The clickable views are kept in fields so unbind can detach their
 * listeners after clearing every field; unbind may run only once.
 */
package com.garnevio.ses.activity.pollute.receive.company;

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

public class StorageByCompanyActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; set to null by unbind and checked there to reject a second call.
   */
  private StorageByCompanyActivity target;

  /**
   * Held only so unbind can clear this view's click listener.
   */
  private View view2131297857;

  private View view2131296469;

  private View view2131296460;

  private View view2131296612;

  private View view2131296379;

  /**
   * Convenience form that searches the activity's whole decor view.
   */
  public StorageByCompanyActivity_ViewBinding(StorageByCompanyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds fields in layout-id order; all clicks share one handler, so onViewClicked must tell them
   * apart by view id.
   */
  public StorageByCompanyActivity_ViewBinding(final StorageByCompanyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
    target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    view2131297857 = view;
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
    // The equipment text field is bound as a field only; choosing equipment goes through the
    // button below.
    target.etEquipment = Utils.findRequiredViewAsType(source, R.id.et_equipment, "field 'etEquipment'", BootstrapEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_choose_equi, "field 'btnChooseEqui' and method 'onViewClicked'");
    target.btnChooseEqui = Utils.castView(view, R.id.btn_choose_equi, "field 'btnChooseEqui'", RoundButton.class);
    view2131296469 = view;
    // Debounced so a quick double tap on the choose button forwards a single click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llContact = Utils.findRequiredViewAsType(source, R.id.ll_contact, "field 'llContact'", LinearLayout.class);
    target.linSer = Utils.findRequiredViewAsType(source, R.id.lin_ser, "field 'linSer'", LinearLayout.class);
    // Sewage number and type are bound as TextView, so these ids must not resolve to a narrower
    // type that fails the cast check.
    target.etSewageNum = Utils.findRequiredViewAsType(source, R.id.et_sewage_num, "field 'etSewageNum'", TextView.class);
    target.etSewageType = Utils.findRequiredViewAsType(source, R.id.et_sewage_type, "field 'etSewageType'", TextView.class);
    target.llPolluteMain = Utils.findRequiredViewAsType(source, R.id.ll_pollute_main, "field 'llPolluteMain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    view2131296460 = view;
    // Cancel and submit both call the same onViewClicked, distinguished there by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131296612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBtns = Utils.findRequiredViewAsType(source, R.id.ll_btns, "field 'llBtns'", LinearLayout.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.e_empty, "field 'empty'", EmptyView.class);
    target.etUnit = Utils.findRequiredViewAsType(source, R.id.et_unit, "field 'etUnit'", TextView.class);
    // The receive-time field is bound as clickable, so a tap on it reaches onViewClicked rather
    // than only focusing the field.
    view = Utils.findRequiredView(source, R.id.bedit_receive_time, "field 'beditReceiveTime' and method 'onViewClicked'");
    target.beditReceiveTime = Utils.castView(view, R.id.bedit_receive_time, "field 'beditReceiveTime'", BootstrapEditText.class);
    view2131296379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StorageByCompanyActivity target = this.target;
    // Second unbind is rejected with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing all fields releases views from the activity after its views go away.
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
    target.etEquipment = null;
    target.btnChooseEqui = null;
    target.llContact = null;
    target.linSer = null;
    target.etSewageNum = null;
    target.etSewageType = null;
    target.llPolluteMain = null;
    target.btnCancel = null;
    target.btnSubmit = null;
    target.llBtns = null;
    target.empty = null;
    target.etUnit = null;
    target.beditReceiveTime = null;

    // Each of the five clickable views gets its listener removed and its reference dropped,
    // matching the five stored in the constructor.
    view2131297857.setOnClickListener(null);
    view2131297857 = null;
    view2131296469.setOnClickListener(null);
    view2131296469 = null;
    view2131296460.setOnClickListener(null);
    view2131296460 = null;
    view2131296612.setOnClickListener(null);
    view2131296612 = null;
    view2131296379.setOnClickListener(null);
    view2131296379 = null;
  }
}
