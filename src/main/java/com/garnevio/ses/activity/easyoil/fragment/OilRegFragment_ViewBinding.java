/*
 * Connects an OilRegFragment to the views of its inflated layout: the constructor looks up each
 * required id under source, checks the view's type and stores it in the fragment's field of that
 * name. Five views, one of them stored in no field, also get a debouncing click listener that
 * forwards to the fragment's single onViewClicked method, so that method must tell the clicked
 * views apart by the view it receives. Those five views are also held here, so that unbind can
 * null the fragment's fields and detach the listeners. unbind works once after the constructor,
 * and a second call throws.
 */
package com.garnevio.ses.activity.easyoil.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.beardedhen.androidbootstrap.BootstrapEditText;
import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.CountDownTextView;
import com.garnevio.ses.module.ui.EmptyView;

public class OilRegFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind; null here means the bindings are
   * already released.
   */
  private OilRegFragment target;

  /**
   * This field and the four below each keep one view that got a click listener, so unbind can
   * remove that listener; they are the only views this object holds itself.
   */
  private View view2131231080;

  private View view2131230856;

  private View view2131230890;

  private View view2131230927;

  private View view2131231177;

  /**
   * A missing id or a view of the wrong type makes the lookup fail with an error built from the
   * description string, so the layout must contain every id listed here.
   */
  public OilRegFragment_ViewBinding(final OilRegFragment target, View source) {
    this.target = target;

    View view;
    // For a view that also takes clicks, the raw view is looked up first, then cast for the field,
    // then kept and given a listener; the description names both the field and the method, so an
    // error points to either.
    view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
    target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    view2131231080 = view;
    // The debouncing listener drops a click that follows another too quickly, so a double tap does
    // not start the same action twice.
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
    target.llBasetitleRoot = Utils.findRequiredViewAsType(source, R.id.ll_basetitle_root, "field 'llBasetitleRoot'", LinearLayout.class);
    target.cardSearchBack = Utils.findRequiredViewAsType(source, R.id.card_search_back, "field 'cardSearchBack'", ImageView.class);
    target.cardSearchEdit = Utils.findRequiredViewAsType(source, R.id.card_search_edit, "field 'cardSearchEdit'", EditText.class);
    target.searchTextClear = Utils.findRequiredViewAsType(source, R.id.search_text_clear, "field 'searchTextClear'", ImageView.class);
    target.cardSearchImg = Utils.findRequiredViewAsType(source, R.id.card_search_img, "field 'cardSearchImg'", ImageView.class);
    target.searchCardView = Utils.findRequiredViewAsType(source, R.id.search_card_view, "field 'searchCardView'", LinearLayout.class);
    target.rbUsertype0 = Utils.findRequiredViewAsType(source, R.id.rb_usertype_0, "field 'rbUsertype0'", RadioButton.class);
    target.rbUsertype1 = Utils.findRequiredViewAsType(source, R.id.rb_usertype_1, "field 'rbUsertype1'", RadioButton.class);
    target.beditCompnayName = Utils.findRequiredViewAsType(source, R.id.bedit_compnay_name, "field 'beditCompnayName'", BootstrapEditText.class);
    target.beditRealname = Utils.findRequiredViewAsType(source, R.id.bedit_realname, "field 'beditRealname'", BootstrapEditText.class);
    target.beditCardno = Utils.findRequiredViewAsType(source, R.id.bedit_cardno, "field 'beditCardno'", BootstrapEditText.class);
    target.beditPhone = Utils.findRequiredViewAsType(source, R.id.bedit_phone, "field 'beditPhone'", BootstrapEditText.class);
    target.beditPwd = Utils.findRequiredViewAsType(source, R.id.bedit_pwd, "field 'beditPwd'", BootstrapEditText.class);
    target.beditConfirmPwd = Utils.findRequiredViewAsType(source, R.id.bedit_confirm_pwd, "field 'beditConfirmPwd'", BootstrapEditText.class);
    // The register button follows the same pattern and reaches onViewClicked with itself as the
    // argument.
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    view2131230856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.empty = Utils.findRequiredViewAsType(source, R.id.e_empty, "field 'empty'", EmptyView.class);
    // Same pattern for the face identification button, whose field type is BootstrapButton rather
    // than Button.
    view = Utils.findRequiredView(source, R.id.face_identify, "field 'faceIdentify' and method 'onViewClicked'");
    target.faceIdentify = Utils.castView(view, R.id.face_identify, "field 'faceIdentify'", BootstrapButton.class);
    view2131230890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rgUserType = Utils.findRequiredViewAsType(source, R.id.rg_user_type, "field 'rgUserType'", RadioGroup.class);
    target.ll_company = Utils.findRequiredViewAsType(source, R.id.ll_company, "field 'll_company'", LinearLayout.class);
    target.etShipname = Utils.findRequiredViewAsType(source, R.id.et_shipname, "field 'etShipname'", BootstrapEditText.class);
    target.etMmsi = Utils.findRequiredViewAsType(source, R.id.et_mmsi, "field 'etMmsi'", BootstrapEditText.class);
    target.etShipid = Utils.findRequiredViewAsType(source, R.id.et_shipid, "field 'etShipid'", BootstrapEditText.class);
    target.beditMessageCode = Utils.findRequiredViewAsType(source, R.id.bedit_messageCode, "field 'beditMessageCode'", BootstrapEditText.class);
    target.cvMessage = Utils.findRequiredViewAsType(source, R.id.cv_message, "field 'cvMessage'", CountDownTextView.class);
    target.ckRember = Utils.findRequiredViewAsType(source, R.id.ck_rember, "field 'ckRember'", CheckBox.class);
    // The legal text is a TextView that also takes clicks, so it is kept and given a listener like
    // the buttons.
    view = Utils.findRequiredView(source, R.id.tv_legal, "field 'tvLegal' and method 'onViewClicked'");
    target.tvLegal = Utils.castView(view, R.id.tv_legal, "field 'tvLegal'", TextView.class);
    view2131231177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This container only takes clicks: it fills no field of the fragment, so unbind has nothing
    // to null for it, but its listener is still removed there.
    view = Utils.findRequiredView(source, R.id.ll_ck_rember, "method 'onViewClicked'");
    view2131230927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The target reference is cleared first, so a second call fails the null check and throws before
   * touching anything; then every fragment field is nulled, then every listener is removed.
   */
  @Override
  public void unbind() {
    OilRegFragment target = this.target;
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
    target.rbUsertype0 = null;
    target.rbUsertype1 = null;
    target.beditCompnayName = null;
    target.beditRealname = null;
    target.beditCardno = null;
    target.beditPhone = null;
    target.beditPwd = null;
    target.beditConfirmPwd = null;
    target.btnRegister = null;
    target.empty = null;
    target.faceIdentify = null;
    target.rgUserType = null;
    target.ll_company = null;
    target.etShipname = null;
    target.etMmsi = null;
    target.etShipid = null;
    target.beditMessageCode = null;
    target.cvMessage = null;
    target.ckRember = null;
    target.tvLegal = null;

    // Each listener captures target, so detaching it stops these views from keeping the fragment
    // reachable.
    view2131231080.setOnClickListener(null);
    view2131231080 = null;
    view2131230856.setOnClickListener(null);
    view2131230856 = null;
    view2131230890.setOnClickListener(null);
    view2131230890 = null;
    view2131231177.setOnClickListener(null);
    view2131231177 = null;
    view2131230927.setOnClickListener(null);
    view2131230927 = null;
  }
}
