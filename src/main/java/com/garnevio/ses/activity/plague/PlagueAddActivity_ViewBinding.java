/*
 * Connects PlagueAddActivity's view fields and click handling to its inflated layout. The
 * constructor looks up each view by id, casts it to the field's type and assigns it. The back
 * icon, berth button, start and end time fields and submit button also get a
 * DebouncingOnClickListener that forwards to onViewClicked. Those five views are kept in fields so
 * unbind can remove their listeners. unbind clears every field and can run only once; a second
 * call throws IllegalStateException.
 */
package com.garnevio.ses.activity.plague;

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

public class PlagueAddActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private PlagueAddActivity target;

  /**
   * The back icon view, kept so unbind can clear its click listener.
   */
  private View view2131297857;

  /**
   * The berth button, kept so unbind can clear its click listener.
   */
  private View view2131296465;

  /**
   * The start time field, kept so unbind can clear its click listener.
   */
  private View view2131296384;

  /**
   * The end time field, kept so unbind can clear its click listener.
   */
  private View view2131296372;

  /**
   * The submit button, kept so unbind can clear its click listener.
   */
  private View view2131296612;

  public PlagueAddActivity_ViewBinding(PlagueAddActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public PlagueAddActivity_ViewBinding(final PlagueAddActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout. The description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
    target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    view2131297857 = view;
    // The debouncing listener drops clicks that arrive before it re-enables itself on the main
    // thread. A fast double tap therefore calls onViewClicked only once, so it cannot open two
    // pickers or two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType both finds and casts, so a view of the wrong type fails at bind time
    // rather than at first use.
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
    target.linPolutionInfo = Utils.findRequiredViewAsType(source, R.id.lin_polution_info, "field 'linPolutionInfo'", LinearLayout.class);
    target.beditShipName = Utils.findRequiredViewAsType(source, R.id.bedit_ship_name, "field 'beditShipName'", BootstrapEditText.class);
    target.beditMmsi = Utils.findRequiredViewAsType(source, R.id.bedit_mmsi, "field 'beditMmsi'", BootstrapEditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", BootstrapEditText.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", BootstrapEditText.class);
    target.etSewageNum = Utils.findRequiredViewAsType(source, R.id.et_sewage_num, "field 'etSewageNum'", BootstrapEditText.class);
    target.etKaobodi = Utils.findRequiredViewAsType(source, R.id.et_kaobodi, "field 'etKaobodi'", BootstrapEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_choose_berth, "field 'btnChooseBerth' and method 'onViewClicked'");
    target.btnChooseBerth = Utils.castView(view, R.id.btn_choose_berth, "field 'btnChooseBerth'", RoundButton.class);
    view2131296465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llContact = Utils.findRequiredViewAsType(source, R.id.ll_contact, "field 'llContact'", LinearLayout.class);
    target.linSer = Utils.findRequiredViewAsType(source, R.id.lin_ser, "field 'linSer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bedit_start_time, "field 'beditStartTime' and method 'onViewClicked'");
    target.beditStartTime = Utils.castView(view, R.id.bedit_start_time, "field 'beditStartTime'", BootstrapEditText.class);
    view2131296384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bedit_end_time, "field 'beditEndTime' and method 'onViewClicked'");
    target.beditEndTime = Utils.castView(view, R.id.bedit_end_time, "field 'beditEndTime'", BootstrapEditText.class);
    view2131296372 = view;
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
  }

  @Override
  public void unbind() {
    PlagueAddActivity target = this.target;
    // Guards against a second unbind after target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views once unbinding starts.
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
    target.linPolutionInfo = null;
    target.beditShipName = null;
    target.beditMmsi = null;
    target.etMobile = null;
    target.tvContact = null;
    target.etSewageNum = null;
    target.etKaobodi = null;
    target.btnChooseBerth = null;
    target.llContact = null;
    target.linSer = null;
    target.beditStartTime = null;
    target.beditEndTime = null;
    target.btnSubmit = null;
    target.llBtns = null;
    target.empty = null;

    // Removing the listeners means the views no longer hold the forwarding listeners, which
    // capture the activity.
    view2131297857.setOnClickListener(null);
    view2131297857 = null;
    view2131296465.setOnClickListener(null);
    view2131296465 = null;
    view2131296384.setOnClickListener(null);
    view2131296384 = null;
    view2131296372.setOnClickListener(null);
    view2131296372 = null;
    view2131296612.setOnClickListener(null);
    view2131296612 = null;
  }
}
