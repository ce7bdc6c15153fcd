/*
 * Butter Knife binding for DoPolluteReceiveActivity. The constructor resolves each bound id under
 * the root view, casts the view to the field's type and writes it into the activity. For eight
 * clickable views it also installs a debouncing listener that forwards to the activity's single
 * onViewClicked(View), which must tell them apart by view id. Those eight views are also kept in
 * this object's own fields. That way unbind, called once after binding, can clear the activity's
 * view fields and then detach every listener.
 */
package com.garnevio.ses.activity.pollute.receive;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;
import com.jude.easyrecyclerview.EasyRecyclerView;

import ezy.ui.view.RoundButton;

public class DoPolluteReceiveActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private DoPolluteReceiveActivity target;

  /**
   * Views that got a click listener are held here as well as in any activity field, so unbind can
   * still detach their listeners after it has nulled the activity's fields; for the berth button
   * the activity has no field at all.
   */
  private View ivBasetitleBackView;

  private View etActionModeView;

  private View beditStartTimeView;

  private View beditEndTimeView;

  private View rlAddPhotoView;

  private View btnSubmitView;

  private View btnSelCarrierView;

  private View btnChooseBerthView;

  /**
   * Binds against the window's decor view, so every id is searched in the whole window; the
   * activity's content view must already be set, or the first required lookup fails.
   */
  public DoPolluteReceiveActivity_ViewBinding(DoPolluteReceiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException when the id is missing under source, quoting
   * the description string in the message, so the layout must contain every id listed here.
   */
  public DoPolluteReceiveActivity_ViewBinding(final DoPolluteReceiveActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are found once as a plain View and then cast, so the same instance receives
    // both the field and the listener; castView throws if the view is not of the declared class.
    view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
    target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    ivBasetitleBackView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // released on the main thread, so a quick double tap reaches onViewClicked once; all eight
    // listeners call that same method with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title-bar and search-card views from here on are bound only as fields, with no listener,
    // so their clicks never reach onViewClicked through this binding.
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
    target.linPolutionInfo = Utils.findRequiredViewAsType(source, R.id.lin_polution_info, "field 'linPolutionInfo'", LinearLayout.class);
    target.spSewageType = Utils.findRequiredViewAsType(source, R.id.sp_sewage_type, "field 'spSewageType'", Spinner.class);
    target.etSewageTypeDetail = Utils.findRequiredViewAsType(source, R.id.et_sewage_type_detail, "field 'etSewageTypeDetail'", EditText.class);
    target.etSewageNum = Utils.findRequiredViewAsType(source, R.id.et_sewage_num, "field 'etSewageNum'", EditText.class);
    target.spUnit = Utils.findRequiredViewAsType(source, R.id.sp_unit, "field 'spUnit'", Spinner.class);
    target.etKaobodi = Utils.findRequiredViewAsType(source, R.id.et_kaobodi, "field 'etKaobodi'", TextView.class);
    target.llContact = Utils.findRequiredViewAsType(source, R.id.ll_contact, "field 'llContact'", LinearLayout.class);
    target.linSer = Utils.findRequiredViewAsType(source, R.id.lin_ser, "field 'linSer'", LinearLayout.class);
    // Click handling is attached to this EditText and to the two time fields below exactly as to
    // the buttons, so onViewClicked must handle their ids too.
    view = Utils.findRequiredView(source, R.id.et_action_mode, "field 'etActionMode' and method 'onViewClicked'");
    target.etActionMode = Utils.castView(view, R.id.et_action_mode, "field 'etActionMode'", EditText.class);
    etActionModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bedit_start_time, "field 'beditStartTime' and method 'onViewClicked'");
    target.beditStartTime = Utils.castView(view, R.id.bedit_start_time, "field 'beditStartTime'", EditText.class);
    beditStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bedit_end_time, "field 'beditEndTime' and method 'onViewClicked'");
    target.beditEndTime = Utils.castView(view, R.id.bedit_end_time, "field 'beditEndTime'", EditText.class);
    beditEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.beditRemarks = Utils.findRequiredViewAsType(source, R.id.bedit_remarks, "field 'beditRemarks'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_add_photo, "field 'rlAddPhoto' and method 'onViewClicked'");
    // rlAddPhoto and btnSelCarrier are bound as RoundButton, so a layout using another view class
    // for either id makes castView throw.
    target.rlAddPhoto = Utils.castView(view, R.id.rl_add_photo, "field 'rlAddPhoto'", RoundButton.class);
    rlAddPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPointer = Utils.findRequiredViewAsType(source, R.id.ll_pointer, "field 'llPointer'", LinearLayout.class);
    target.tvShipN = Utils.findRequiredViewAsType(source, R.id.tv_ship_n, "field 'tvShipN'", TextView.class);
    target.tvShipName = Utils.findRequiredViewAsType(source, R.id.tv_ship_name, "field 'tvShipName'", TextView.class);
    target.tvMmsi = Utils.findRequiredViewAsType(source, R.id.tv_mmsi, "field 'tvMmsi'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", TextView.class);
    target.llPhotos = Utils.findRequiredViewAsType(source, R.id.ll_photos, "field 'llPhotos'", EasyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBtns = Utils.findRequiredViewAsType(source, R.id.ll_btns, "field 'llBtns'", LinearLayout.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.e_empty, "field 'empty'", EmptyView.class);
    target.prBar = Utils.findRequiredViewAsType(source, R.id.pr_bar, "field 'prBar'", ProgressBar.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.linOrderState = Utils.findRequiredViewAsType(source, R.id.lin_order_state, "field 'linOrderState'", LinearLayout.class);
    target.etReceiveCarrier = Utils.findRequiredViewAsType(source, R.id.et_receive_carrier, "field 'etReceiveCarrier'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sel_carrier, "field 'btnSelCarrier' and method 'onViewClicked'");
    target.btnSelCarrier = Utils.castView(view, R.id.btn_sel_carrier, "field 'btnSelCarrier'", RoundButton.class);
    btnSelCarrierView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llCarrier = Utils.findRequiredViewAsType(source, R.id.ll_carrier, "field 'llCarrier'", LinearLayout.class);
    target.tvPeopleOnline = Utils.findRequiredViewAsType(source, R.id.tv_peopleOnline, "field 'tvPeopleOnline'", TextView.class);
    target.tvDischargeTime = Utils.findRequiredViewAsType(source, R.id.tv_dischargeTime, "field 'tvDischargeTime'", TextView.class);
    target.tvIspic = Utils.findRequiredViewAsType(source, R.id.tv_ispic, "field 'tvIspic'", TextView.class);
    // The berth button has only a click binding: no activity field is assigned, so
    // btnChooseBerthView is the one reference kept to it.
    view = Utils.findRequiredView(source, R.id.btn_choose_berth, "method 'onViewClicked'");
    btnChooseBerthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DoPolluteReceiveActivity target = this.target;
    // Copying target to a local and nulling the field first makes a second unbind throw
    // IllegalStateException rather than repeat the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field the constructor assigned is nulled so the activity stops holding its views;
    // the berth button is absent because it never had a field.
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
    target.linPolutionInfo = null;
    target.spSewageType = null;
    target.etSewageTypeDetail = null;
    target.etSewageNum = null;
    target.spUnit = null;
    target.etKaobodi = null;
    target.llContact = null;
    target.linSer = null;
    target.etActionMode = null;
    target.beditStartTime = null;
    target.beditEndTime = null;
    target.beditRemarks = null;
    target.rlAddPhoto = null;
    target.llPointer = null;
    target.tvShipN = null;
    target.tvShipName = null;
    target.tvMmsi = null;
    target.tvContact = null;
    target.etMobile = null;
    target.llPhotos = null;
    target.btnSubmit = null;
    target.llBtns = null;
    target.empty = null;
    target.prBar = null;
    target.tvOrderState = null;
    target.linOrderState = null;
    target.etReceiveCarrier = null;
    target.btnSelCarrier = null;
    target.llCarrier = null;
    target.tvPeopleOnline = null;
    target.tvDischargeTime = null;
    target.tvIspic = null;

    // Listeners are detached through the views held here, since the activity's fields were nulled
    // above; each listener captures the activity, so a listener left in place would keep it
    // reachable from its view.
    ivBasetitleBackView.setOnClickListener(null);
    ivBasetitleBackView = null;
    etActionModeView.setOnClickListener(null);
    etActionModeView = null;
    beditStartTimeView.setOnClickListener(null);
    beditStartTimeView = null;
    beditEndTimeView.setOnClickListener(null);
    beditEndTimeView = null;
    rlAddPhotoView.setOnClickListener(null);
    rlAddPhotoView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    btnSelCarrierView.setOnClickListener(null);
    btnSelCarrierView = null;
    btnChooseBerthView.setOnClickListener(null);
    btnChooseBerthView = null;
  }
}
