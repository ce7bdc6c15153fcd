/*
 * Wires the layout of TranCompAssessActivity to that activity's view fields and routes clicks on
 * nineteen of those views to its single onViewClicked method. The two-argument constructor looks
 * up every required view under one root, stores each on the activity, and for the clickable ones
 * also keeps the raw View here so its listener can be removed later. unbind reverses this: it
 * drops the activity reference, nulls every view field on it, then detaches each stored listener.
 * Construction must happen once the layout is in place, and unbind may run only once per instance.
 */
package com.garnevio.ses.activity.pollute.transport.company;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;
import com.jude.easyrecyclerview.EasyRecyclerView;

import ezy.ui.view.RoundButton;

/**
 * Holds the link between one activity instance and its views; it exists from construction until
 * unbind, after which it holds nothing and cannot be reused.
 */
public class TranCompAssessActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null and uses that null to reject a
   * second call.
   */
  private TranCompAssessActivity target;

  /**
   * Each of these nineteen fields keeps the exact View that received a click listener, so unbind
   * can call setOnClickListener(null) on it without looking the view up again or going through the
   * activity's fields, which unbind has already nulled by then.
   */
  private View ivBasetitleBackClickable;
  private View ivReceiveStar1Clickable;
  private View ivReceiveStar2Clickable;
  private View ivReceiveStar3Clickable;
  private View ivReceiveStar4Clickable;
  private View ivReceiveStar5Clickable;
  private View btnAssessReceiveClickable;
  private View ivStar1Clickable;
  private View ivStar2Clickable;
  private View ivStar3Clickable;
  private View ivStar4Clickable;
  private View ivStar5Clickable;
  private View btnAssessClickable;
  private View ivTranStar1Clickable;
  private View ivTranStar2Clickable;
  private View ivTranStar3Clickable;
  private View ivTranStar4Clickable;
  private View ivTranStar5Clickable;
  private View btnAssessTranClickable;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window; if the content view has not been set yet, the first lookup fails and construction
   * throws.
   */
  public TranCompAssessActivity_ViewBinding(TranCompAssessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in a fixed order, and each lookup is required: ButterKnife's findRequiredView throws
   * IllegalStateException when an id is absent under source, and castView throws when the view has
   * the wrong type. If that happens partway through, the fields and listeners already set on
   * target stay in place, and no binding object is returned whose unbind could clear them.
   */
  public TranCompAssessActivity_ViewBinding(final TranCompAssessActivity target, View source) {
    this.target = target;

    // Reused for every view that gets a click listener, because the raw View is needed both for
    // the cast into the activity's field and for storing and listening.
    View view;
    // Lookup and cast are split here, unlike the plain fields below, so the uncast View can be
    // kept in the matching Clickable field and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
    target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    ivBasetitleBackClickable = view;
    // All nineteen listeners forward the clicked View to the same target.onViewClicked, so that
    // method receives the View itself and has to tell the sources apart. The anonymous listener
    // captures target, which is why unbind must detach it. DebouncingOnClickListener suppresses a
    // burst of near-simultaneous clicks so only the first reaches doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These title-bar, search-card and photo views are only stored on the activity; no handler is
    // attached here, so any click behaviour they have must be set up by the activity itself.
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
    // The photo list is an EasyRecyclerView; this code only assigns it, so adapter and layout
    // setup happen elsewhere.
    target.llPhotos = Utils.findRequiredViewAsType(source, R.id.ll_photos, "field 'llPhotos'", EasyRecyclerView.class);
    target.rlPhotoMain = Utils.findRequiredViewAsType(source, R.id.rl_photo_main, "field 'rlPhotoMain'", RelativeLayout.class);
    // First of a row of five receive stars, each bound the same way and sent to the same handler.
    // The five ids are distinct, so a click on star three arrives as the iv_receive_star3 view.
    view = Utils.findRequiredView(source, R.id.iv_receive_star1, "field 'ivReceiveStar1' and method 'onViewClicked'");
    target.ivReceiveStar1 = Utils.castView(view, R.id.iv_receive_star1, "field 'ivReceiveStar1'", ImageView.class);
    ivReceiveStar1Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_receive_star2, "field 'ivReceiveStar2' and method 'onViewClicked'");
    target.ivReceiveStar2 = Utils.castView(view, R.id.iv_receive_star2, "field 'ivReceiveStar2'", ImageView.class);
    ivReceiveStar2Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_receive_star3, "field 'ivReceiveStar3' and method 'onViewClicked'");
    target.ivReceiveStar3 = Utils.castView(view, R.id.iv_receive_star3, "field 'ivReceiveStar3'", ImageView.class);
    ivReceiveStar3Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_receive_star4, "field 'ivReceiveStar4' and method 'onViewClicked'");
    target.ivReceiveStar4 = Utils.castView(view, R.id.iv_receive_star4, "field 'ivReceiveStar4'", ImageView.class);
    ivReceiveStar4Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_receive_star5, "field 'ivReceiveStar5' and method 'onViewClicked'");
    target.ivReceiveStar5 = Utils.castView(view, R.id.iv_receive_star5, "field 'ivReceiveStar5'", ImageView.class);
    ivReceiveStar5Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Container for the receive star row; it is bound without a listener, unlike the stars inside
    // it.
    target.llSelectReceive = Utils.findRequiredViewAsType(source, R.id.ll_select_receive, "field 'llSelectReceive'", LinearLayout.class);
    // Submit button for the receive section; it shares onViewClicked with the stars, so the
    // handler separates it from them by the view it gets.
    view = Utils.findRequiredView(source, R.id.btn_assess_receive, "field 'btnAssessReceive' and method 'onViewClicked'");
    target.btnAssessReceive = Utils.castView(view, R.id.btn_assess_receive, "field 'btnAssessReceive'", Button.class);
    btnAssessReceiveClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Wrappers around the receive section; only stored for the activity to show, hide or fill.
    target.llSubReceive = Utils.findRequiredViewAsType(source, R.id.ll_sub_receive, "field 'llSubReceive'", LinearLayout.class);
    target.llReceive = Utils.findRequiredViewAsType(source, R.id.ll_receive, "field 'llReceive'", LinearLayout.class);
    // Second row of five stars (ids iv_star1 to iv_star5), wired exactly like the receive row,
    // with its own Clickable fields for detaching.
    view = Utils.findRequiredView(source, R.id.iv_star1, "field 'ivStar1' and method 'onViewClicked'");
    target.ivStar1 = Utils.castView(view, R.id.iv_star1, "field 'ivStar1'", ImageView.class);
    ivStar1Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_star2, "field 'ivStar2' and method 'onViewClicked'");
    target.ivStar2 = Utils.castView(view, R.id.iv_star2, "field 'ivStar2'", ImageView.class);
    ivStar2Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_star3, "field 'ivStar3' and method 'onViewClicked'");
    target.ivStar3 = Utils.castView(view, R.id.iv_star3, "field 'ivStar3'", ImageView.class);
    ivStar3Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_star4, "field 'ivStar4' and method 'onViewClicked'");
    target.ivStar4 = Utils.castView(view, R.id.iv_star4, "field 'ivStar4'", ImageView.class);
    ivStar4Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_star5, "field 'ivStar5' and method 'onViewClicked'");
    target.ivStar5 = Utils.castView(view, R.id.iv_star5, "field 'ivStar5'", ImageView.class);
    ivStar5Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Container of the second star row, stored without a listener.
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
    // Submit button following the second star row, routed to the same shared handler.
    view = Utils.findRequiredView(source, R.id.btn_assess, "field 'btnAssess' and method 'onViewClicked'");
    target.btnAssess = Utils.castView(view, R.id.btn_assess, "field 'btnAssess'", Button.class);
    btnAssessClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Section wrappers for the second star row and its button; stored only.
    target.llSub = Utils.findRequiredViewAsType(source, R.id.ll_sub, "field 'llSub'", LinearLayout.class);
    target.llHandle = Utils.findRequiredViewAsType(source, R.id.ll_handle, "field 'llHandle'", LinearLayout.class);
    // Third row of five stars (iv_tran_star1 to iv_tran_star5), wired like the other two rows;
    // with the title back arrow and three submit buttons it brings the clickable count to
    // nineteen.
    view = Utils.findRequiredView(source, R.id.iv_tran_star1, "field 'ivTranStar1' and method 'onViewClicked'");
    target.ivTranStar1 = Utils.castView(view, R.id.iv_tran_star1, "field 'ivTranStar1'", ImageView.class);
    ivTranStar1Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tran_star2, "field 'ivTranStar2' and method 'onViewClicked'");
    target.ivTranStar2 = Utils.castView(view, R.id.iv_tran_star2, "field 'ivTranStar2'", ImageView.class);
    ivTranStar2Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tran_star3, "field 'ivTranStar3' and method 'onViewClicked'");
    target.ivTranStar3 = Utils.castView(view, R.id.iv_tran_star3, "field 'ivTranStar3'", ImageView.class);
    ivTranStar3Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tran_star4, "field 'ivTranStar4' and method 'onViewClicked'");
    target.ivTranStar4 = Utils.castView(view, R.id.iv_tran_star4, "field 'ivTranStar4'", ImageView.class);
    ivTranStar4Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tran_star5, "field 'ivTranStar5' and method 'onViewClicked'");
    target.ivTranStar5 = Utils.castView(view, R.id.iv_tran_star5, "field 'ivTranStar5'", ImageView.class);
    ivTranStar5Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Container of the third star row, stored without a listener.
    target.llSelectTran = Utils.findRequiredViewAsType(source, R.id.ll_select_tran, "field 'llSelectTran'", LinearLayout.class);
    // Last view given a listener in this constructor; its Clickable field is also the last one
    // unbind detaches.
    view = Utils.findRequiredView(source, R.id.btn_assess_tran, "field 'btnAssessTran' and method 'onViewClicked'");
    target.btnAssessTran = Utils.castView(view, R.id.btn_assess_tran, "field 'btnAssessTran'", Button.class);
    btnAssessTranClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Third section wrappers; stored only.
    target.llSubTran = Utils.findRequiredViewAsType(source, R.id.ll_sub_tran, "field 'llSubTran'", LinearLayout.class);
    target.llTran = Utils.findRequiredViewAsType(source, R.id.ll_tran, "field 'llTran'", LinearLayout.class);
    // These three buttons and the bottom bar are bound as plain fields with no listener here, so
    // their clicks reach onViewClicked only if the activity registers something itself.
    target.btnClosePreview = Utils.findRequiredViewAsType(source, R.id.btn_close_preview, "field 'btnClosePreview'", Button.class);
    target.btnPdfProve = Utils.findRequiredViewAsType(source, R.id.btn_pdf_prove, "field 'btnPdfProve'", Button.class);
    target.btnStorage = Utils.findRequiredViewAsType(source, R.id.btn_storage, "field 'btnStorage'", Button.class);
    target.llBtns = Utils.findRequiredViewAsType(source, R.id.ll_btns, "field 'llBtns'", LinearLayout.class);
    target.ivShow2 = Utils.findRequiredViewAsType(source, R.id.iv_show2, "field 'ivShow2'", ImageView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // Form fields for the PDF section, all typed as EditText except pdfWorkLocation below, which
    // is a TextView; a layout element of another type at any of these ids makes castView throw.
    target.pdfPolutionShipName = Utils.findRequiredViewAsType(source, R.id.pdf_polution_ship_name, "field 'pdfPolutionShipName'", EditText.class);
    target.pdfShipNameMmsi = Utils.findRequiredViewAsType(source, R.id.pdf_ship_name_mmsi, "field 'pdfShipNameMmsi'", EditText.class);
    target.pdfApplyMan = Utils.findRequiredViewAsType(source, R.id.pdf_apply_man, "field 'pdfApplyMan'", EditText.class);
    target.pdfPhone = Utils.findRequiredViewAsType(source, R.id.pdf_phone, "field 'pdfPhone'", EditText.class);
    target.pdfPolutionType = Utils.findRequiredViewAsType(source, R.id.pdf_polution_type, "field 'pdfPolutionType'", EditText.class);
    target.pdfNum = Utils.findRequiredViewAsType(source, R.id.pdf_num, "field 'pdfNum'", EditText.class);
    // Unit label bound as a TextView, so the activity can only display text in it, not take input.
    target.tvParUnit = Utils.findRequiredViewAsType(source, R.id.tv_par_unit, "field 'tvParUnit'", TextView.class);
    // Two separate CheckBox fields; nothing here links them, so making them mutually exclusive is
    // up to the activity.
    target.ckYes = Utils.findRequiredViewAsType(source, R.id.ck_yes, "field 'ckYes'", CheckBox.class);
    target.ckNo = Utils.findRequiredViewAsType(source, R.id.ck_no, "field 'ckNo'", CheckBox.class);
    target.pdfDetailName = Utils.findRequiredViewAsType(source, R.id.pdf_detail_name, "field 'pdfDetailName'", EditText.class);
    target.pdfReceiveCompany = Utils.findRequiredViewAsType(source, R.id.pdf_receive_company, "field 'pdfReceiveCompany'", EditText.class);
    target.pdfReceiveMain = Utils.findRequiredViewAsType(source, R.id.pdf_receive_main, "field 'pdfReceiveMain'", EditText.class);
    // Bound as TextView rather than EditText, unlike its neighbouring form fields.
    target.pdfWorkLocation = Utils.findRequiredViewAsType(source, R.id.pdf_work_location, "field 'pdfWorkLocation'", TextView.class);
    target.pdfStartWork = Utils.findRequiredViewAsType(source, R.id.pdf_start_work, "field 'pdfStartWork'", EditText.class);
    target.pdfEndWork = Utils.findRequiredViewAsType(source, R.id.pdf_end_work, "field 'pdfEndWork'", EditText.class);
    // The PDF form's container is a ScrollView, so the layout must declare exactly that type at
    // ll_pdf.
    target.llPdf = Utils.findRequiredViewAsType(source, R.id.ll_pdf, "field 'llPdf'", ScrollView.class);
    // RoundButton comes from the ezy.ui library; these two are stored without listeners.
    target.btClose = Utils.findRequiredViewAsType(source, R.id.bt_close, "field 'btClose'", RoundButton.class);
    target.btGen = Utils.findRequiredViewAsType(source, R.id.bt_gen, "field 'btGen'", RoundButton.class);
    // Last required view; reaching the end of this line means every id above was found with the
    // expected type.
    target.eEmpty = Utils.findRequiredViewAsType(source, R.id.e_empty, "field 'eEmpty'", EmptyView.class);
  }

  /**
   * Runs in three steps: claim the activity reference, null the activity's view fields, then
   * detach the listeners. The listeners go last because their Clickable fields are kept here and
   * do not depend on the activity's fields.
   */
  @Override
  public void unbind() {
    // Copied to a local first so the field can be cleared before the rest runs while the method
    // still has a reference to work with.
    TranCompAssessActivity target = this.target;
    // A second unbind on the same instance finds null here and throws, rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this before the field resets means any repeat call fails at the guard, even one
    // made after a partial earlier run.
    this.target = null;

    // Dropping these references stops the activity from holding its view tree after unbind. Any
    // later code in the activity that reads one of these fields gets null, so nothing may touch
    // them after unbind.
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
    target.llPhotos = null;
    target.rlPhotoMain = null;
    target.ivReceiveStar1 = null;
    target.ivReceiveStar2 = null;
    target.ivReceiveStar3 = null;
    target.ivReceiveStar4 = null;
    target.ivReceiveStar5 = null;
    target.llSelectReceive = null;
    target.btnAssessReceive = null;
    target.llSubReceive = null;
    target.llReceive = null;
    target.ivStar1 = null;
    target.ivStar2 = null;
    target.ivStar3 = null;
    target.ivStar4 = null;
    target.ivStar5 = null;
    target.llSelect = null;
    target.btnAssess = null;
    target.llSub = null;
    target.llHandle = null;
    target.ivTranStar1 = null;
    target.ivTranStar2 = null;
    target.ivTranStar3 = null;
    target.ivTranStar4 = null;
    target.ivTranStar5 = null;
    target.llSelectTran = null;
    target.btnAssessTran = null;
    target.llSubTran = null;
    target.llTran = null;
    target.btnClosePreview = null;
    target.btnPdfProve = null;
    target.btnStorage = null;
    target.llBtns = null;
    target.ivShow2 = null;
    target.llBottom = null;
    target.pdfPolutionShipName = null;
    target.pdfShipNameMmsi = null;
    target.pdfApplyMan = null;
    target.pdfPhone = null;
    target.pdfPolutionType = null;
    target.pdfNum = null;
    target.tvParUnit = null;
    target.ckYes = null;
    target.ckNo = null;
    target.pdfDetailName = null;
    target.pdfReceiveCompany = null;
    target.pdfReceiveMain = null;
    target.pdfWorkLocation = null;
    target.pdfStartWork = null;
    target.pdfEndWork = null;
    target.llPdf = null;
    target.btClose = null;
    target.btGen = null;
    target.eEmpty = null;

    // Removing each listener breaks the path from view to activity, because every anonymous
    // listener captured target. Each Clickable field is then nulled so this object no longer keeps
    // the views either. All nineteen are non-null here because the constructor set each one before
    // it could return.
    ivBasetitleBackClickable.setOnClickListener(null);
    ivBasetitleBackClickable = null;
    ivReceiveStar1Clickable.setOnClickListener(null);
    ivReceiveStar1Clickable = null;
    ivReceiveStar2Clickable.setOnClickListener(null);
    ivReceiveStar2Clickable = null;
    ivReceiveStar3Clickable.setOnClickListener(null);
    ivReceiveStar3Clickable = null;
    ivReceiveStar4Clickable.setOnClickListener(null);
    ivReceiveStar4Clickable = null;
    ivReceiveStar5Clickable.setOnClickListener(null);
    ivReceiveStar5Clickable = null;
    btnAssessReceiveClickable.setOnClickListener(null);
    btnAssessReceiveClickable = null;
    ivStar1Clickable.setOnClickListener(null);
    ivStar1Clickable = null;
    ivStar2Clickable.setOnClickListener(null);
    ivStar2Clickable = null;
    ivStar3Clickable.setOnClickListener(null);
    ivStar3Clickable = null;
    ivStar4Clickable.setOnClickListener(null);
    ivStar4Clickable = null;
    ivStar5Clickable.setOnClickListener(null);
    ivStar5Clickable = null;
    btnAssessClickable.setOnClickListener(null);
    btnAssessClickable = null;
    // The tran star row is detached in the same order it was bound, ending with its submit button.
    ivTranStar1Clickable.setOnClickListener(null);
    ivTranStar1Clickable = null;
    ivTranStar2Clickable.setOnClickListener(null);
    ivTranStar2Clickable = null;
    ivTranStar3Clickable.setOnClickListener(null);
    ivTranStar3Clickable = null;
    ivTranStar4Clickable.setOnClickListener(null);
    ivTranStar4Clickable = null;
    ivTranStar5Clickable.setOnClickListener(null);
    ivTranStar5Clickable = null;
    // After this line nothing here refers to the activity or its views, and the instance cannot be
    // bound again.
    btnAssessTranClickable.setOnClickListener(null);
    btnAssessTranClickable = null;
  }
}
