/*
 * Connects a receive-proof detail screen to its layout by finding each required view in a source
 * view tree and storing it in the matching field of the activity. Five views (the title back icon,
 * btnPdfProve, btnStorage, llShowPic and btnClosePreview) also get a debouncing click listener
 * that forwards to the activity's single onViewClicked method. The binding keeps its own
 * references to those five views so that unbind can detach their listeners after it has nulled the
 * activity fields. The constructor must run before the fields are used, and unbind may be called
 * only once.
 */
package com.garnevio.ses.activity.pollute.apply;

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
 * Implements ButterKnife's Unbinder, so the owning activity can keep this object and release every
 * view reference it set with one unbind call.
 */
public class ReceiveProveDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value here to detect a second
   * call.
   */
  private ReceiveProveDetailActivity target;

  /**
   * These five fields keep the clickable views apart from the activity's fields, because unbind
   * nulls those fields before it reaches the listener cleanup.
   */
  private View view2131297857;

  private View view2131296560;

  private View view2131296611;

  private View view2131298322;

  private View view2131296473;

  /**
   * Uses the window's decor view as the search root, so lookups cover the whole window; the
   * content view must already be set, or the first required lookup fails.
   */
  public ReceiveProveDetailActivity_ViewBinding(ReceiveProveDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source parameter lets the same activity be bound against any view tree; target is final
   * because the anonymous listeners below capture it.
   */
  public ReceiveProveDetailActivity_ViewBinding(final ReceiveProveDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is absent, and castView then
    // checks the found view against ImageView, so a layout missing this id or using another type
    // fails here rather than at first use.
    view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
    target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    // The same view is stored twice, in the activity field and here; only this copy is used when
    // the listener is removed.
    view2131297857 = view;
    // The debouncing listener drops a click that arrives before it re-enables, so a fast double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged, so one handler on the activity serves all
        // five clickable views and must tell them apart itself.
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and type-checked in one call; a missing id or a
    // wrong class throws in the constructor.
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
    target.tvGreasyOrdernumber = Utils.findRequiredViewAsType(source, R.id.tv_greasy_ordernumber, "field 'tvGreasyOrdernumber'", TextView.class);
    target.tvCreatedTime = Utils.findRequiredViewAsType(source, R.id.tv_created_time, "field 'tvCreatedTime'", TextView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.tvPolutionShipName = Utils.findRequiredViewAsType(source, R.id.tv_polution_ship_name, "field 'tvPolutionShipName'", TextView.class);
    target.tvPolutionMmsi = Utils.findRequiredViewAsType(source, R.id.tv_polution_mmsi, "field 'tvPolutionMmsi'", TextView.class);
    target.tvPolutionType = Utils.findRequiredViewAsType(source, R.id.tv_polution_type, "field 'tvPolutionType'", TextView.class);
    target.tvPolutionCount = Utils.findRequiredViewAsType(source, R.id.tv_polution_count, "field 'tvPolutionCount'", TextView.class);
    target.tvPolutionUnit = Utils.findRequiredViewAsType(source, R.id.tv_polution_unit, "field 'tvPolutionUnit'", TextView.class);
    target.tvReceipt = Utils.findRequiredViewAsType(source, R.id.tv_receipt, "field 'tvReceipt'", TextView.class);
    target.llReceipt = Utils.findRequiredViewAsType(source, R.id.ll_receipt, "field 'llReceipt'", LinearLayout.class);
    target.tvReceiveShipMmsi = Utils.findRequiredViewAsType(source, R.id.tv_receive_ship_mmsi, "field 'tvReceiveShipMmsi'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvDistination = Utils.findRequiredViewAsType(source, R.id.tv_distination, "field 'tvDistination'", TextView.class);
    target.tvWorkStarttime = Utils.findRequiredViewAsType(source, R.id.tv_work_starttime, "field 'tvWorkStarttime'", TextView.class);
    target.tvWorkEndtime = Utils.findRequiredViewAsType(source, R.id.tv_work_endtime, "field 'tvWorkEndtime'", TextView.class);
    target.tvContactName = Utils.findRequiredViewAsType(source, R.id.tv_contact_name, "field 'tvContactName'", TextView.class);
    target.tvContactPhone = Utils.findRequiredViewAsType(source, R.id.tv_contact_phone, "field 'tvContactPhone'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    // Second clickable view; it follows the same find, cast, store and listen steps as the back
    // icon.
    view = Utils.findRequiredView(source, R.id.btn_pdf_prove, "field 'btnPdfProve' and method 'onViewClicked'");
    target.btnPdfProve = Utils.castView(view, R.id.btn_pdf_prove, "field 'btnPdfProve'", Button.class);
    view2131296560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Third clickable view; its listener shares the same onViewClicked target as the others.
    view = Utils.findRequiredView(source, R.id.btn_storage, "field 'btnStorage' and method 'onViewClicked'");
    target.btnStorage = Utils.castView(view, R.id.btn_storage, "field 'btnStorage'", Button.class);
    view2131296611 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBtns = Utils.findRequiredViewAsType(source, R.id.ll_btns, "field 'llBtns'", LinearLayout.class);
    // The empty-state field is typed as the app's own EmptyView, so the layout entry for this id
    // must be that class or a subclass.
    target.empty = Utils.findRequiredViewAsType(source, R.id.e_empty, "field 'empty'", EmptyView.class);
    // A LinearLayout is made clickable here, so taps anywhere inside it that child views do not
    // consume reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_show_pic, "field 'llShowPic' and method 'onViewClicked'");
    target.llShowPic = Utils.castView(view, R.id.ll_show_pic, "field 'llShowPic'", LinearLayout.class);
    view2131298322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The photo list is bound as an EasyRecyclerView; its adapter and layout manager are not set
    // here.
    target.llPhotos = Utils.findRequiredViewAsType(source, R.id.ll_photos, "field 'llPhotos'", EasyRecyclerView.class);
    target.rlPhotoMain = Utils.findRequiredViewAsType(source, R.id.rl_photo_main, "field 'rlPhotoMain'", RelativeLayout.class);
    // Fifth and last clickable view; it is the only button in the preview area that has a
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_close_preview, "field 'btnClosePreview' and method 'onViewClicked'");
    target.btnClosePreview = Utils.castView(view, R.id.btn_close_preview, "field 'btnClosePreview'", Button.class);
    view2131296473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pdf fields are mostly EditText, but pdfWorkLocation below is a TextView, so changing a
    // widget class in the layout needs the matching class change here.
    target.pdfPolutionShipName = Utils.findRequiredViewAsType(source, R.id.pdf_polution_ship_name, "field 'pdfPolutionShipName'", EditText.class);
    target.pdfShipNameMmsi = Utils.findRequiredViewAsType(source, R.id.pdf_ship_name_mmsi, "field 'pdfShipNameMmsi'", EditText.class);
    target.pdfApplyMan = Utils.findRequiredViewAsType(source, R.id.pdf_apply_man, "field 'pdfApplyMan'", EditText.class);
    target.pdfPhone = Utils.findRequiredViewAsType(source, R.id.pdf_phone, "field 'pdfPhone'", EditText.class);
    target.pdfPolutionType = Utils.findRequiredViewAsType(source, R.id.pdf_polution_type, "field 'pdfPolutionType'", EditText.class);
    target.pdfNum = Utils.findRequiredViewAsType(source, R.id.pdf_num, "field 'pdfNum'", EditText.class);
    // The two check boxes are bound independently; nothing here makes checking one uncheck the
    // other.
    target.ckYes = Utils.findRequiredViewAsType(source, R.id.ck_yes, "field 'ckYes'", CheckBox.class);
    target.ckNo = Utils.findRequiredViewAsType(source, R.id.ck_no, "field 'ckNo'", CheckBox.class);
    target.pdfDetailName = Utils.findRequiredViewAsType(source, R.id.pdf_detail_name, "field 'pdfDetailName'", EditText.class);
    target.pdfReceiveCompany = Utils.findRequiredViewAsType(source, R.id.pdf_receive_company, "field 'pdfReceiveCompany'", EditText.class);
    target.pdfReceiveMain = Utils.findRequiredViewAsType(source, R.id.pdf_receive_main, "field 'pdfReceiveMain'", EditText.class);
    target.pdfWorkLocation = Utils.findRequiredViewAsType(source, R.id.pdf_work_location, "field 'pdfWorkLocation'", TextView.class);
    target.pdfStartWork = Utils.findRequiredViewAsType(source, R.id.pdf_start_work, "field 'pdfStartWork'", EditText.class);
    target.pdfEndWork = Utils.findRequiredViewAsType(source, R.id.pdf_end_work, "field 'pdfEndWork'", EditText.class);
    target.llPic = Utils.findRequiredViewAsType(source, R.id.ll_pic, "field 'llPic'", LinearLayout.class);
    target.tvTransportName = Utils.findRequiredViewAsType(source, R.id.tv_transport_name, "field 'tvTransportName'", TextView.class);
    target.tvOperationName = Utils.findRequiredViewAsType(source, R.id.tv_operation_name, "field 'tvOperationName'", TextView.class);
    target.ivReceive = Utils.findRequiredViewAsType(source, R.id.iv_receive, "field 'ivReceive'", ImageView.class);
    target.llReceive = Utils.findRequiredViewAsType(source, R.id.ll_receive, "field 'llReceive'", LinearLayout.class);
    target.tvPlacephone = Utils.findRequiredViewAsType(source, R.id.tv_placephone, "field 'tvPlacephone'", TextView.class);
  }

  /**
   * Releases the activity's view references and removes the five click listeners so the view tree
   * stops calling back into the activity.
   */
  @Override
  public void unbind() {
    ReceiveProveDetailActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the field resets is what makes the repeat check above
    // effective, even if a later step throws.
    this.target = null;

    // The fields are nulled on the local copy, because this.target is already null at this point.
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
    target.tvGreasyOrdernumber = null;
    target.tvCreatedTime = null;
    target.tvOrderState = null;
    target.tvPolutionShipName = null;
    target.tvPolutionMmsi = null;
    target.tvPolutionType = null;
    target.tvPolutionCount = null;
    target.tvPolutionUnit = null;
    target.tvReceipt = null;
    target.llReceipt = null;
    target.tvReceiveShipMmsi = null;
    target.tvCompanyName = null;
    target.tvDistination = null;
    target.tvWorkStarttime = null;
    target.tvWorkEndtime = null;
    target.tvContactName = null;
    target.tvContactPhone = null;
    target.tvRemark = null;
    target.btnPdfProve = null;
    target.btnStorage = null;
    target.llBtns = null;
    target.empty = null;
    target.llShowPic = null;
    target.llPhotos = null;
    target.rlPhotoMain = null;
    target.btnClosePreview = null;
    target.pdfPolutionShipName = null;
    target.pdfShipNameMmsi = null;
    target.pdfApplyMan = null;
    target.pdfPhone = null;
    target.pdfPolutionType = null;
    target.pdfNum = null;
    target.ckYes = null;
    target.ckNo = null;
    target.pdfDetailName = null;
    target.pdfReceiveCompany = null;
    target.pdfReceiveMain = null;
    target.pdfWorkLocation = null;
    target.pdfStartWork = null;
    target.pdfEndWork = null;
    target.llPic = null;
    target.tvTransportName = null;
    target.tvOperationName = null;
    target.ivReceive = null;
    target.llReceive = null;
    target.tvPlacephone = null;

    // The stored view fields are used because the activity's fields were just nulled; each
    // listener is removed and then its reference dropped, so only this binding held them.
    view2131297857.setOnClickListener(null);
    view2131297857 = null;
    view2131296560.setOnClickListener(null);
    view2131296560 = null;
    view2131296611.setOnClickListener(null);
    view2131296611 = null;
    view2131298322.setOnClickListener(null);
    view2131298322 = null;
    view2131296473.setOnClickListener(null);
    view2131296473 = null;
  }
}
