/*
 * Connects a ReceiveOrderDetailActivity to the views of its layout. The constructor looks up each
 * id under the source view, casts the view to the field's type and stores it in the activity's
 * field. For nine clickable views it also installs a listener that forwards to
 * target.onViewClicked. Those nine views are kept in this object's own fields, so unbind can still
 * detach their listeners after it has cleared the activity's fields. A binding is used once: after
 * unbind the target is null, and a second unbind throws.
 */
package com.garnevio.ses.activity.pollute.receive;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;
import com.jude.easyrecyclerview.EasyRecyclerView;

/**
 * Binds the receive record's detail screen as its @BindView and @OnClick annotations name the views
 * (no binding was checked in for this class); the back arrow, the photo toggle, the five stars,
 * the rating and the certificate buttons share onViewClicked.
 */
public class ReceiveOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It becomes null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  private ReceiveOrderDetailActivity target;

  /**
   * This field and the eight below it keep the clickable views apart from the activity's fields,
   * so unbind can still reach each view to remove its listener after nulling the matching target
   * field.
   */
  private View viewBtnAssess;

  private View viewBtnPdfProve;

  private View viewIvBasetitleBack;

  private View viewLlShowPic;

  /**
   * Five star views each get their own listener, and all of them lead to the same onViewClicked.
   * That method tells them apart only by the view it receives.
   */
  private View viewIvStar1;

  private View viewIvStar2;

  private View viewIvStar3;

  private View viewIvStar4;

  private View viewIvStar5;

  /**
   * Binds against the window's decor view, so it must run after setContentView. Before that the
   * ids are not found, and the first required lookup throws IllegalStateException naming the
   * field.
   */
  public ReceiveOrderDetailActivity_ViewBinding(ReceiveOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReceiveOrderDetailActivity_ViewBinding(final ReceiveOrderDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. The view is found as a plain View first, so the same
    // instance can be cast into the field, stored for unbind and given a listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the description string, when
    // the id is absent under source or the view is not of the given class. A layout change that
    // drops or retypes any of these views therefore fails here, as soon as the screen binds.
    target.tvBasetitleBack = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_back, "field 'tvBasetitleBack'", TextView.class);
    // The description names both the field and the method, so an absent iv_basetitle_back is
    // reported as breaking both bindings at once.
    view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
    target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    viewIvBasetitleBack = view;
    // After a handled click, DebouncingOnClickListener refuses further clicks on every debouncing
    // listener until a re-enable it posts to the main thread has run. A fast double tap therefore
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, passed through unchanged so onViewClicked can tell which of the
        // nine views was pressed.
        target.onViewClicked(p0);
      }
    });
    target.llBasetitleBack = Utils.findRequiredViewAsType(source, R.id.ll_basetitle_back, "field 'llBasetitleBack'", LinearLayout.class);
    target.tvBasetitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_title, "field 'tvBasetitleTitle'", TextView.class);
    // The id here is ibtn_baseTitle_query, with a capital T. Resource ids are case-sensitive, so
    // this is a different id from ibtn_basetitle_query, and this layout must define this exact
    // spelling.
    target.ibtnBasetitleQuery = Utils.findRequiredViewAsType(source, R.id.ibtn_baseTitle_query, "field 'ibtnBasetitleQuery'", ImageButton.class);
    target.llRightBtn = Utils.findRequiredViewAsType(source, R.id.ll_right_btn, "field 'llRightBtn'", LinearLayout.class);
    // The lookups from here down to tv_distination fill the record's text rows. Every lookup is
    // required, so each of these ids must exist in the layout.
    target.tvOperationName = Utils.findRequiredViewAsType(source, R.id.tv_operation_name, "field 'tvOperationName'", TextView.class);
    target.tvGreasyOrdernumber = Utils.findRequiredViewAsType(source, R.id.tv_greasy_ordernumber, "field 'tvGreasyOrdernumber'", TextView.class);
    target.tvCreatedTime = Utils.findRequiredViewAsType(source, R.id.tv_created_time, "field 'tvCreatedTime'", TextView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.tvPolutionPhone = Utils.findRequiredViewAsType(source, R.id.tv_polution_phone, "field 'tvPolutionPhone'", TextView.class);
    target.tvPolutionMmsi = Utils.findRequiredViewAsType(source, R.id.tv_polution_mmsi, "field 'tvPolutionMmsi'", TextView.class);
    target.tvPolutionShipName = Utils.findRequiredViewAsType(source, R.id.tv_polution_shipName, "field 'tvPolutionShipName'", TextView.class);
    target.tvPolutionType = Utils.findRequiredViewAsType(source, R.id.tv_polution_type, "field 'tvPolutionType'", TextView.class);
    target.tvPolutionCount = Utils.findRequiredViewAsType(source, R.id.tv_polution_count, "field 'tvPolutionCount'", TextView.class);
    target.tvPolutionUnit = Utils.findRequiredViewAsType(source, R.id.tv_polution_unit, "field 'tvPolutionUnit'", TextView.class);
    target.tvReceiveShipMmsi = Utils.findRequiredViewAsType(source, R.id.tv_receive_ship_mmsi, "field 'tvReceiveShipMmsi'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvPlacephone = Utils.findRequiredViewAsType(source, R.id.tv_placephone, "field 'tvPlacephone'", TextView.class);
    target.tvWorkStarttime = Utils.findRequiredViewAsType(source, R.id.tv_work_starttime, "field 'tvWorkStarttime'", TextView.class);
    target.tvWorkEndtime = Utils.findRequiredViewAsType(source, R.id.tv_work_endtime, "field 'tvWorkEndtime'", TextView.class);
    target.tvTransportName = Utils.findRequiredViewAsType(source, R.id.tv_transport_name, "field 'tvTransportName'", TextView.class);
    target.tvDistination = Utils.findRequiredViewAsType(source, R.id.tv_distination, "field 'tvDistination'", TextView.class);
    // The listener on btnPdfProve is attached only after castView succeeds, so a view of the wrong
    // class throws before any listener is set.
    view = Utils.findRequiredView(source, R.id.btn_pdf_prove, "field 'btnPdfProve' and method 'onViewClicked'");
    target.btnPdfProve = Utils.castView(view, R.id.btn_pdf_prove, "field 'btnPdfProve'", Button.class);
    viewBtnPdfProve = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivReceive = Utils.findRequiredViewAsType(source, R.id.iv_receive, "field 'ivReceive'", ImageView.class);
    target.llReceive = Utils.findRequiredViewAsType(source, R.id.ll_receive, "field 'llReceive'", LinearLayout.class);
    // The empty field binds R.id.empty as an EmptyView. The storage binding fills a field of the
    // same name from e_empty, so the two layouts are matched by different ids.
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", EmptyView.class);
    target.llPic = Utils.findRequiredViewAsType(source, R.id.ll_pic, "field 'llPic'", LinearLayout.class);
    // The search views here are found by camelCase ids (cardSearchBack, cardSearchImg,
    // cardSearchEdit, searchTextClear, search_cardView). Fields with the same names in the storage
    // binding use snake_case ids.
    target.cardSearchBack = Utils.findRequiredViewAsType(source, R.id.cardSearchBack, "field 'cardSearchBack'", ImageView.class);
    target.cardSearchImg = Utils.findRequiredViewAsType(source, R.id.cardSearchImg, "field 'cardSearchImg'", ImageView.class);
    target.cardSearchEdit = Utils.findRequiredViewAsType(source, R.id.cardSearchEdit, "field 'cardSearchEdit'", EditText.class);
    target.searchTextClear = Utils.findRequiredViewAsType(source, R.id.searchTextClear, "field 'searchTextClear'", ImageView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.btnStorage = Utils.findRequiredViewAsType(source, R.id.btn_storage, "field 'btnStorage'", Button.class);
    target.searchCardView = Utils.findRequiredViewAsType(source, R.id.search_cardView, "field 'searchCardView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_assess, "field 'btnAssess' and method 'onViewClicked'");
    target.btnAssess = Utils.castView(view, R.id.btn_assess, "field 'btnAssess'", Button.class);
    viewBtnAssess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
    target.llSub = Utils.findRequiredViewAsType(source, R.id.ll_sub, "field 'llSub'", LinearLayout.class);
    target.ckYes = Utils.findRequiredViewAsType(source, R.id.ck_yes, "field 'ckYes'", CheckBox.class);
    target.ckNo = Utils.findRequiredViewAsType(source, R.id.ck_no, "field 'ckNo'", CheckBox.class);
    // The pdf-prefixed fields are typed EditText, except pdfWorkLocation, which is a TextView.
    // Each view in the layout must stay assignable to its field's type, or the lookup throws.
    target.pdfReceiveCompany = Utils.findRequiredViewAsType(source, R.id.pdf_receive_company, "field 'pdfReceiveCompany'", EditText.class);
    target.pdfReceiveMain = Utils.findRequiredViewAsType(source, R.id.pdf_receive_main, "field 'pdfReceiveMain'", EditText.class);
    target.pdfStartWork = Utils.findRequiredViewAsType(source, R.id.pdf_start_work, "field 'pdfStartWork'", EditText.class);
    target.pdfEndWork = Utils.findRequiredViewAsType(source, R.id.pdf_end_work, "field 'pdfEndWork'", EditText.class);
    target.pdfWorkLocation = Utils.findRequiredViewAsType(source, R.id.pdf_work_location, "field 'pdfWorkLocation'", TextView.class);
    target.pdfPolutionShipName = Utils.findRequiredViewAsType(source, R.id.pdf_polution_ship_name, "field 'pdfPolutionShipName'", EditText.class);
    target.pdfShipNameMmsi = Utils.findRequiredViewAsType(source, R.id.pdf_ship_name_mmsi, "field 'pdfShipNameMmsi'", EditText.class);
    target.pdfPolutionType = Utils.findRequiredViewAsType(source, R.id.pdf_polution_type, "field 'pdfPolutionType'", EditText.class);
    target.pdfNum = Utils.findRequiredViewAsType(source, R.id.pdf_num, "field 'pdfNum'", EditText.class);
    target.pdfApplyMan = Utils.findRequiredViewAsType(source, R.id.pdf_apply_man, "field 'pdfApplyMan'", EditText.class);
    target.pdfDetailName = Utils.findRequiredViewAsType(source, R.id.pdf_detail_name, "field 'pdfDetailName'", EditText.class);
    target.pdfPhone = Utils.findRequiredViewAsType(source, R.id.pdf_phone, "field 'pdfPhone'", EditText.class);
    target.btnClosePreview = Utils.findRequiredViewAsType(source, R.id.btn_close_preview, "field 'btnClosePreview'", Button.class);
    target.rlPhotoMain = Utils.findRequiredViewAsType(source, R.id.rl_photo_main, "field 'rlPhotoMain'", RelativeLayout.class);
    // llReceipt and tvReceipt are bound from ids spelled ll_reveipt and tv_reveipt. Renaming those
    // layout ids means changing these constants as well.
    target.llReceipt = Utils.findRequiredViewAsType(source, R.id.ll_reveipt, "field 'llReceipt'", LinearLayout.class);
    target.tvReceipt = Utils.findRequiredViewAsType(source, R.id.tv_reveipt, "field 'tvReceipt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_show_pic, "field 'llShowPic' and method 'onViewClicked'");
    target.llShowPic = Utils.castView(view, R.id.ll_show_pic, "field 'llShowPic'", LinearLayout.class);
    viewLlShowPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The star views are bound one after another, each with its own stored reference and listener.
    // All of them forward to the same onViewClicked, which receives the pressed star as p0.
    view = Utils.findRequiredView(source, R.id.iv_star1, "field 'ivStar1' and method 'onViewClicked'");
    target.ivStar1 = Utils.castView(view, R.id.iv_star1, "field 'ivStar1'", ImageView.class);
    viewIvStar1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_star2, "field 'ivStar2' and method 'onViewClicked'");
    target.ivStar2 = Utils.castView(view, R.id.iv_star2, "field 'ivStar2'", ImageView.class);
    viewIvStar2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_star3, "field 'ivStar3' and method 'onViewClicked'");
    target.ivStar3 = Utils.castView(view, R.id.iv_star3, "field 'ivStar3'", ImageView.class);
    viewIvStar3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_star4, "field 'ivStar4' and method 'onViewClicked'");
    target.ivStar4 = Utils.castView(view, R.id.iv_star4, "field 'ivStar4'", ImageView.class);
    viewIvStar4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_star5, "field 'ivStar5' and method 'onViewClicked'");
    target.ivStar5 = Utils.castView(view, R.id.iv_star5, "field 'ivStar5'", ImageView.class);
    viewIvStar5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBtns = Utils.findRequiredViewAsType(source, R.id.ll_btns, "field 'llBtns'", LinearLayout.class);
    // llPhotos takes the view with id rvPhotos and is typed EasyRecyclerView.
    target.llPhotos = Utils.findRequiredViewAsType(source, R.id.rvPhotos, "field 'llPhotos'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    // Copies the target before clearing this.target. The fields below can still be nulled, while a
    // second call finds null and throws.
    ReceiveOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbinding, any use of these fields in the activity finds null, so the activity must
    // not touch its views once unbind has run.
    target.tvBasetitleBack = null;
    target.ivBasetitleBack = null;
    target.llBasetitleBack = null;
    target.tvBasetitleTitle = null;
    target.ibtnBasetitleQuery = null;
    target.llRightBtn = null;
    target.tvOperationName = null;
    target.tvGreasyOrdernumber = null;
    target.tvCreatedTime = null;
    target.tvOrderState = null;
    target.tvPolutionPhone = null;
    target.tvPolutionMmsi = null;
    target.tvPolutionShipName = null;
    target.tvPolutionType = null;
    target.tvPolutionCount = null;
    target.tvPolutionUnit = null;
    target.tvReceiveShipMmsi = null;
    target.tvCompanyName = null;
    target.tvPlacephone = null;
    target.tvWorkStarttime = null;
    target.tvWorkEndtime = null;
    target.tvTransportName = null;
    target.tvDistination = null;
    target.btnPdfProve = null;
    target.ivReceive = null;
    target.llReceive = null;
    target.empty = null;
    target.llPic = null;
    target.cardSearchBack = null;
    target.cardSearchImg = null;
    target.cardSearchEdit = null;
    target.searchTextClear = null;
    target.tvRemark = null;
    target.btnStorage = null;
    target.searchCardView = null;
    target.btnAssess = null;
    target.llSelect = null;
    target.llSub = null;
    target.ckYes = null;
    target.ckNo = null;
    target.pdfReceiveCompany = null;
    target.pdfReceiveMain = null;
    target.pdfStartWork = null;
    target.pdfEndWork = null;
    target.pdfWorkLocation = null;
    target.pdfPolutionShipName = null;
    target.pdfShipNameMmsi = null;
    target.pdfPolutionType = null;
    target.pdfNum = null;
    target.pdfApplyMan = null;
    target.pdfDetailName = null;
    target.pdfPhone = null;
    target.btnClosePreview = null;
    target.rlPhotoMain = null;
    target.llReceipt = null;
    target.tvReceipt = null;
    target.llShowPic = null;
    target.ivStar1 = null;
    target.ivStar2 = null;
    target.ivStar3 = null;
    target.ivStar4 = null;
    target.ivStar5 = null;
    target.llBtns = null;
    target.llPhotos = null;

    // Listeners are removed through the stored references because the activity's fields are
    // already null. Clearing them also drops each anonymous listener's captured reference to the
    // target activity.
    viewBtnAssess.setOnClickListener(null);
    viewBtnAssess = null;
    viewBtnPdfProve.setOnClickListener(null);
    viewBtnPdfProve = null;
    viewIvBasetitleBack.setOnClickListener(null);
    viewIvBasetitleBack = null;
    viewLlShowPic.setOnClickListener(null);
    viewLlShowPic = null;
    viewIvStar1.setOnClickListener(null);
    viewIvStar1 = null;
    viewIvStar2.setOnClickListener(null);
    viewIvStar2 = null;
    viewIvStar3.setOnClickListener(null);
    viewIvStar3 = null;
    viewIvStar4.setOnClickListener(null);
    viewIvStar4 = null;
    viewIvStar5.setOnClickListener(null);
    viewIvStar5 = null;
  }
}
