/*
 * Connects the fragment's view fields to the inflated layout and wires its click handlers. The
 * constructor looks up each id in the source view, casts it and assigns the matching field. Three
 * views (the back image, the register button and the face-identify view) get listeners that
 * forward to onViewClicked. unbind reverses all of this by nulling the fields and removing those
 * listeners, and the target reference doubles as the "still bound" flag.
 */
package com.garnevio.ses.activity.easyoil.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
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

import com.beardedhen.androidbootstrap.BootstrapEditText;
import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.CountDownTextView;
import com.garnevio.ses.module.ui.EmptyView;

public class PerfectmInfoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null exactly while bound; unbind nulls it first.
   */
  private PerfectmInfoFragment target;

  /**
   * Kept only so unbind can detach the click listener; the same holds for the two view fields
   * below.
   */
  private View ivBasetitleBackView;

  private View btnRegisterView;

  private View faceIdentifyView;

  @UiThread
  public PerfectmInfoFragment_ViewBinding(final PerfectmInfoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error; the view is looked up once, then cast and reused for its listener.
    view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
    target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    ivBasetitleBackView = view;
    // The debouncing listener drops clicks that arrive before the main thread re-enables clicks,
    // so a rapid double tap gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // For views with no click handler, lookup and cast happen in a single call.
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
    // The phone field is bound as a plain TextView, matching its declared type in the fragment.
    target.beditPhone = Utils.findRequiredViewAsType(source, R.id.bedit_phone, "field 'beditPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.empty = Utils.findRequiredViewAsType(source, R.id.e_empty, "field 'empty'", EmptyView.class);
    target.rgUserType = Utils.findRequiredViewAsType(source, R.id.rg_user_type, "field 'rgUserType'", RadioGroup.class);
    target.ll_company = Utils.findRequiredViewAsType(source, R.id.ll_company, "field 'll_company'", LinearLayout.class);
    target.etShipname = Utils.findRequiredViewAsType(source, R.id.et_shipname, "field 'etShipname'", TextView.class);
    target.etMmsi = Utils.findRequiredViewAsType(source, R.id.et_mmsi, "field 'etMmsi'", TextView.class);
    target.etShipid = Utils.findRequiredViewAsType(source, R.id.et_shipid, "field 'etShipid'", TextView.class);
    target.beditMessageCode = Utils.findRequiredViewAsType(source, R.id.bedit_messageCode, "field 'beditMessageCode'", BootstrapEditText.class);
    target.cvMessage = Utils.findRequiredViewAsType(source, R.id.cv_message, "field 'cvMessage'", CountDownTextView.class);
    // Bound only for its click handler; the fragment has no field for this view.
    view = Utils.findRequiredView(source, R.id.face_identify, "method 'onViewClicked'");
    faceIdentifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PerfectmInfoFragment target = this.target;
    // Calling unbind twice fails loudly instead of silently nulling an already cleared fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected with the destroyed view hierarchy, and makes
    // later use of them inside the fragment fail rather than act on stale views.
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
    target.btnRegister = null;
    target.empty = null;
    target.rgUserType = null;
    target.ll_company = null;
    target.etShipname = null;
    target.etMmsi = null;
    target.etShipid = null;
    target.beditMessageCode = null;
    target.cvMessage = null;

    // Removing the listeners drops their references to the fragment, so the views no longer keep
    // it reachable.
    ivBasetitleBackView.setOnClickListener(null);
    ivBasetitleBackView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    faceIdentifyView.setOnClickListener(null);
    faceIdentifyView = null;
  }
}
