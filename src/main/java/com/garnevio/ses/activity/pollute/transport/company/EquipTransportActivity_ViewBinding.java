/*
 * Connects an EquipTransportActivity to the views of its layout and undoes that connection later.
 * The constructor looks up each view by resource ID under a root view, which is the window's decor
 * view by default. It casts each view to its field's type and stores it in the activity. Nine of
 * the views also get a click listener that forwards to the activity's single onViewClicked method,
 * and the binding keeps those nine in its own fields. unbind must run at most once: it clears the
 * activity's fields and removes the nine listeners, and a second call throws.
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

public class EquipTransportActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first thing in unbind; null here means the bindings are
   * already released.
   */
  private EquipTransportActivity target;

  /**
   * Each clickable view is remembered in one of these fields only so unbind can take its listener
   * off again.
   */
  private View view7f090072;

  private View view7f0902d5;

  private View view7f090226;

  private View view7f090070;

  private View view7f0900b5;

  private View view7f0900ac;

  private View view7f090252;

  private View view7f09006a;

  private View view7f090091;

  /**
   * Searches the window's decor view, so this must run after setContentView has installed the
   * layout; otherwise every required lookup throws.
   */
  public EquipTransportActivity_ViewBinding(EquipTransportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the ID is absent under source or the view is not of the field's class,
   * and the quoted description only feeds that exception's message. A single missing or mistyped
   * view therefore aborts the whole binding, and fields already assigned stay set.
   */
  public EquipTransportActivity_ViewBinding(final EquipTransportActivity target, View source) {
    this.target = target;

    View view;
    // Views that also take clicks are fetched untyped first, then cast into the field, remembered
    // for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
    target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    view7f090072 = view;
    // The debouncing listener drops further clicks until its posted re-enable runs on the main
    // thread, so a double tap reaches onViewClicked once. All nine clickable views share that one
    // handler, which has to tell them apart by view ID.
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
    target.prBar = Utils.findRequiredViewAsType(source, R.id.pr_bar, "field 'prBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_add_equi, "field 'btnAddEqui' and method 'onViewClicked'");
    target.btnAddEqui = Utils.castView(view, R.id.btn_add_equi, "field 'btnAddEqui'", RoundButton.class);
    view7f0902d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPolluteMain = Utils.findRequiredViewAsType(source, R.id.ll_pollute_main, "field 'llPolluteMain'", LinearLayout.class);
    target.etSewageNum = Utils.findRequiredViewAsType(source, R.id.et_sewage_num, "field 'etSewageNum'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.etSewageType = Utils.findRequiredViewAsType(source, R.id.et_sewage_type, "field 'etSewageType'", TextView.class);
    target.etTransCp = Utils.findRequiredViewAsType(source, R.id.et_trans_cp, "field 'etTransCp'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_sel_trans_cp, "field 'btSelTransCp' and method 'onViewClicked'");
    target.btSelTransCp = Utils.castView(view, R.id.bt_sel_trans_cp, "field 'btSelTransCp'", RoundButton.class);
    view7f090226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTransCp = Utils.findRequiredViewAsType(source, R.id.ll_trans_cp, "field 'llTransCp'", LinearLayout.class);
    target.etStartPlace = Utils.findRequiredViewAsType(source, R.id.et_start_place, "field 'etStartPlace'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_choose_berth, "field 'btnChooseBerth' and method 'onViewClicked'");
    target.btnChooseBerth = Utils.castView(view, R.id.btn_choose_berth, "field 'btnChooseBerth'", RoundButton.class);
    view7f0900b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llContact = Utils.findRequiredViewAsType(source, R.id.ll_contact, "field 'llContact'", LinearLayout.class);
    target.linSer = Utils.findRequiredViewAsType(source, R.id.lin_ser, "field 'linSer'", LinearLayout.class);
    // etStartTime is an EditText, yet it is wired like the buttons, so a tap on it also goes to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.et_start_time, "field 'etStartTime' and method 'onViewClicked'");
    target.etStartTime = Utils.castView(view, R.id.et_start_time, "field 'etStartTime'", EditText.class);
    view7f090091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_photo, "field 'rlAddPhoto' and method 'onViewClicked'");
    target.rlAddPhoto = Utils.castView(view, R.id.rl_add_photo, "field 'rlAddPhoto'", RoundButton.class);
    view7f090252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etHandleCp = Utils.findRequiredViewAsType(source, R.id.et_handle_cp, "field 'etHandleCp'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_sel_handle_cp, "field 'btSelHandleCp' and method 'onViewClicked'");
    target.btSelHandleCp = Utils.castView(view, R.id.bt_sel_handle_cp, "field 'btSelHandleCp'", RoundButton.class);
    view7f090070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llHandleCp = Utils.findRequiredViewAsType(source, R.id.ll_handle_cp, "field 'llHandleCp'", LinearLayout.class);
    target.llPhotos = Utils.findRequiredViewAsType(source, R.id.ll_photos, "field 'llPhotos'", EasyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    view7f0900ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view7f09006a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBtns = Utils.findRequiredViewAsType(source, R.id.ll_btns, "field 'llBtns'", LinearLayout.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.e_empty, "field 'empty'", EmptyView.class);
    target.llHandleMess = Utils.findRequiredViewAsType(source, R.id.ll_handle_mess, "field 'llHandleMess'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field before anything else makes a second unbind
    // throw rather than clear twice.
    EquipTransportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the layout's views.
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

    // Each anonymous listener captures target, so a view still holding one would keep the activity
    // reachable. These nine removals match the nine listeners set in the constructor, in a
    // different order that does not matter.
    view7f090072.setOnClickListener(null);
    view7f090072 = null;
    view7f0902d5.setOnClickListener(null);
    view7f0902d5 = null;
    view7f090226.setOnClickListener(null);
    view7f090226 = null;
    view7f0900b5.setOnClickListener(null);
    view7f0900b5 = null;
    view7f090091.setOnClickListener(null);
    view7f090091 = null;
    view7f090252.setOnClickListener(null);
    view7f090252 = null;
    view7f090070.setOnClickListener(null);
    view7f090070 = null;
    view7f0900ac.setOnClickListener(null);
    view7f0900ac = null;
    view7f09006a.setOnClickListener(null);
    view7f09006a = null;
  }
}
