/*
 * Connects the company transport screen's layout to DoTransportActivity's fields with ButterKnife:
 * title bar, search card, progress bar, waste amount and type fields, transport and handling
 * company fields, start place and time, photo list, and the cancel and submit buttons. Nine
 * clickable views, among them the edit field etStartTime, all send their clicks to the activity's
 * onViewClicked(View), which has to branch on the view id. The constructor does every lookup up
 * front, so a layout missing any listed id fails at bind time. unbind() reverses the work once: it
 * nulls the activity's fields, then detaches and forgets the stored clickable views.
 */
package com.garnevio.ses.activity.pollute.transport.company;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;
import com.jude.easyrecyclerview.EasyRecyclerView;

import ezy.ui.view.RoundButton;

public class DoTransportActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; null after unbind(), and that null makes any later unbind() throw
   * IllegalStateException.
   */
  private DoTransportActivity target;

  /**
   * The nine clicked* fields repeat the views that also land on the activity. unbind() nulls the
   * activity's copies first, so it needs these to reach the views and remove their listeners.
   */
  private View clickedIvBasetitleBack;

  private View clickedBtnAddEqui;

  private View clickedBtSelTransCp;

  private View clickedBtnChooseBerth;

  private View clickedEtStartTime;

  private View clickedRlAddPhoto;

  private View clickedBtSelHandleCp;

  private View clickedBtnCancel;

  private View clickedBtnSubmit;

  /**
   * Convenience form that binds against the window decor view. It depends on the activity having
   * inflated its content already, or the first required lookup throws.
   */
  public DoTransportActivity_ViewBinding(DoTransportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. The description string, such as "field 'prBar'", appears in the
   * exception text when an id is missing or the view's class does not match the declared type, so
   * that is where to look when a layout edit breaks this screen.
   */
  public DoTransportActivity_ViewBinding(final DoTransportActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views go through findRequiredView and castView in two steps, so the raw View can
    // be saved in a clicked* field and given a listener. Views bound for display only use the
    // single findRequiredViewAsType call.
    view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
    target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    clickedIvBasetitleBack = view;
    // The debouncing listener shares one enabled flag across all such listeners and re-enables it
    // after the current main-thread pass. Rapid repeat taps on this back icon, or on any other
    // bound view at the same moment, therefore reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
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
    // The progress bar is bound for display only; no listener is attached, so the activity must
    // show or hide it itself.
    target.prBar = Utils.findRequiredViewAsType(source, R.id.pr_bar, "field 'prBar'", ProgressBar.class);
    // The button next to the waste fields forwards to onViewClicked like every other clickable
    // view here. Adding a new clickable id means adding a field, a lookup with listener here, and
    // matching lines in unbind().
    view = Utils.findRequiredView(source, R.id.btn_add_equi, "field 'btnAddEqui' and method 'onViewClicked'");
    target.btnAddEqui = Utils.castView(view, R.id.btn_add_equi, "field 'btnAddEqui'", RoundButton.class);
    clickedBtnAddEqui = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llPolluteMain = Utils.findRequiredViewAsType(source, R.id.ll_pollute_main, "field 'llPolluteMain'", LinearLayout.class);
    target.etSewageNum = Utils.findRequiredViewAsType(source, R.id.et_sewage_num, "field 'etSewageNum'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.etSewageType = Utils.findRequiredViewAsType(source, R.id.et_sewage_type, "field 'etSewageType'", TextView.class);
    target.etTransCp = Utils.findRequiredViewAsType(source, R.id.et_trans_cp, "field 'etTransCp'", EditText.class);
    // The company selector buttons for transport (here) and handling (bt_sel_handle_cp below)
    // share one handler. They are distinguished only by id inside onViewClicked.
    view = Utils.findRequiredView(source, R.id.bt_sel_trans_cp, "field 'btSelTransCp' and method 'onViewClicked'");
    target.btSelTransCp = Utils.castView(view, R.id.bt_sel_trans_cp, "field 'btSelTransCp'", RoundButton.class);
    clickedBtSelTransCp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llTransCp = Utils.findRequiredViewAsType(source, R.id.ll_trans_cp, "field 'llTransCp'", LinearLayout.class);
    target.etStartPlace = Utils.findRequiredViewAsType(source, R.id.et_start_place, "field 'etStartPlace'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_choose_berth, "field 'btnChooseBerth' and method 'onViewClicked'");
    target.btnChooseBerth = Utils.castView(view, R.id.btn_choose_berth, "field 'btnChooseBerth'", RoundButton.class);
    clickedBtnChooseBerth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llContact = Utils.findRequiredViewAsType(source, R.id.ll_contact, "field 'llContact'", LinearLayout.class);
    target.linSer = Utils.findRequiredViewAsType(source, R.id.lin_ser, "field 'linSer'", LinearLayout.class);
    // The start-time edit field takes clicks as well as text input. A tap on it is routed to
    // onViewClicked in the same way as a button press.
    view = Utils.findRequiredView(source, R.id.et_start_time, "field 'etStartTime' and method 'onViewClicked'");
    target.etStartTime = Utils.castView(view, R.id.et_start_time, "field 'etStartTime'", EditText.class);
    clickedEtStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view is bound as a RoundButton, so the layout must declare a RoundButton (or a
    // subclass) under rl_add_photo, or castView throws.
    view = Utils.findRequiredView(source, R.id.rl_add_photo, "field 'rlAddPhoto' and method 'onViewClicked'");
    target.rlAddPhoto = Utils.castView(view, R.id.rl_add_photo, "field 'rlAddPhoto'", RoundButton.class);
    clickedRlAddPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etHandleCp = Utils.findRequiredViewAsType(source, R.id.et_handle_cp, "field 'etHandleCp'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_sel_handle_cp, "field 'btSelHandleCp' and method 'onViewClicked'");
    target.btSelHandleCp = Utils.castView(view, R.id.bt_sel_handle_cp, "field 'btSelHandleCp'", RoundButton.class);
    clickedBtSelHandleCp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llHandleCp = Utils.findRequiredViewAsType(source, R.id.ll_handle_cp, "field 'llHandleCp'", LinearLayout.class);
    // The photo list is an EasyRecyclerView held on the activity under this field. Its adapter and
    // contents are not set up here.
    target.llPhotos = Utils.findRequiredViewAsType(source, R.id.ll_photos, "field 'llPhotos'", EasyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    clickedBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    clickedBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBtns = Utils.findRequiredViewAsType(source, R.id.ll_btns, "field 'llBtns'", LinearLayout.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.e_empty, "field 'empty'", EmptyView.class);
    target.llHandleMess = Utils.findRequiredViewAsType(source, R.id.ll_handle_mess, "field 'llHandleMess'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the method keep clearing the activity's fields after this.target has
    // been set to null to block a second call.
    DoTransportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references into a view tree it no longer shows;
    // any later use of these fields in the activity would throw NullPointerException.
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
    target.prBar = null;
    target.btnAddEqui = null;
    target.llPolluteMain = null;
    target.etSewageNum = null;
    target.tvUnit = null;
    target.etSewageType = null;
    target.etTransCp = null;
    target.btSelTransCp = null;
    target.llTransCp = null;
    target.etStartPlace = null;
    target.btnChooseBerth = null;
    target.llContact = null;
    target.linSer = null;
    target.etStartTime = null;
    target.rlAddPhoto = null;
    target.etHandleCp = null;
    target.btSelHandleCp = null;
    target.llHandleCp = null;
    target.llPhotos = null;
    target.btnCancel = null;
    target.btnSubmit = null;
    target.llBtns = null;
    target.empty = null;
    target.llHandleMess = null;

    // The listeners hold the final target captured by the constructor. Detaching them here is what
    // releases the activity from views that may outlive it; this must happen for all nine, in any
    // order, before the references are dropped.
    clickedIvBasetitleBack.setOnClickListener(null);
    clickedIvBasetitleBack = null;
    clickedBtnAddEqui.setOnClickListener(null);
    clickedBtnAddEqui = null;
    clickedBtSelTransCp.setOnClickListener(null);
    clickedBtSelTransCp = null;
    clickedBtnChooseBerth.setOnClickListener(null);
    clickedBtnChooseBerth = null;
    clickedEtStartTime.setOnClickListener(null);
    clickedEtStartTime = null;
    clickedRlAddPhoto.setOnClickListener(null);
    clickedRlAddPhoto = null;
    clickedBtSelHandleCp.setOnClickListener(null);
    clickedBtSelHandleCp = null;
    clickedBtnCancel.setOnClickListener(null);
    clickedBtnCancel = null;
    clickedBtnSubmit.setOnClickListener(null);
    clickedBtnSubmit = null;
  }
}
