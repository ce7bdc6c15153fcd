/*
 * Connects PollutionOrderEquipScanJYActivity's fields to views found by id under a root view,
 * checking each one's type. Clicks on eight views go to target.onViewClicked through debouncing
 * listeners. This object also holds the eight clickable views, so unbind() can still remove their
 * listeners after it has set all activity fields to null. target becomes null at the same time,
 * which makes a second unbind() throw.
 */
package com.garnevio.ses.activity.pollute.apply;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;
import com.jude.easyrecyclerview.EasyRecyclerView;

import ezy.ui.view.RoundButton;

import org.angmarch.views.NiceSpinner;

/**
 * Binds the fields and clicks that PollutionOrderEquipScanJYActivity declares with @BindView and
 * @OnClick (ButterKnife finds this class by name); unbind() undoes this and may be called only once.
 */
public class PollutionOrderEquipScanJYActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which nulls it and treats a null here as already
   * unbound.
   */
  private PollutionOrderEquipScanJYActivity target;
  /**
   * References to the eight views with click listeners; btShipTypeView is the only holder of its
   * view.
   */
  private View ivBasetitleBackView;
  private View btnShipNationView;
  private View btnAddBinView;
  private View rlAddPhotoView;
  private View btnSubmitView;
  private View btnStartView;
  private View btnEndView;
  private View btShipTypeView;

  /**
   * Searches the window's decor view, so the activity's layout has to be in place before this
   * constructor runs.
   */
  public PollutionOrderEquipScanJYActivity_ViewBinding(PollutionOrderEquipScanJYActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException when the id is absent or the view has
   * another type, naming the field from the quoted description; fields bound before the failure
   * stay set.
   */
  public PollutionOrderEquipScanJYActivity_ViewBinding(final PollutionOrderEquipScanJYActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
    target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    ivBasetitleBackView = view;
    // The debouncing listener ignores a click that comes before ButterKnife's shared flag is reset
    // on the main thread, so a double tap calls onViewClicked once, with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBasetitleBack = Utils.findRequiredViewAsType(source, R.id.ll_basetitle_back, "field 'llBasetitleBack'", LinearLayout.class);
    target.tvBasetitleBack = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_back, "field 'tvBasetitleBack'", TextView.class);
    target.tvBasetitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_title, "field 'tvBasetitleTitle'", TextView.class);
    target.ibtnBasetitleQuery = Utils.findRequiredViewAsType(source, R.id.ibtn_basetitle_query, "field 'ibtnBasetitleQuery'", ImageButton.class);
    target.cardSearchImg = Utils.findRequiredViewAsType(source, R.id.card_search_img, "field 'cardSearchImg'", ImageView.class);
    // Id card_search_view feeds searchCardView, and id empty feeds the EmptyView field empty
    // below.
    target.searchCardView = Utils.findRequiredViewAsType(source, R.id.card_search_view, "field 'searchCardView'", LinearLayout.class);
    target.llRightBtn = Utils.findRequiredViewAsType(source, R.id.ll_right_btn, "field 'llRightBtn'", LinearLayout.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", EmptyView.class);
    target.tvShipN = Utils.findRequiredViewAsType(source, R.id.tv_shipN, "field 'tvShipN'", TextView.class);
    target.tvShipNation = Utils.findRequiredViewAsType(source, R.id.tv_ship_nation, "field 'tvShipNation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ship_nation, "field 'btnShipNation' and method 'onViewClicked'");
    // btnShipNation is cast to EditText, not a button, and still gets a click listener.
    target.btnShipNation = Utils.castView(view, R.id.btn_ship_nation, "field 'btnShipNation'", EditText.class);
    btnShipNationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Click-only binding on id bt_ship_type. The field btShipType just below comes from a
    // different id, et_ship_type, and has no listener, so the clickable view and the field are
    // separate views.
    view = Utils.findRequiredView(source, R.id.bt_ship_type, "method 'onViewClicked'");
    btShipTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.btShipType = Utils.findRequiredViewAsType(source, R.id.et_ship_type, "field 'btShipType'", EditText.class);
    target.beditShipName = Utils.findRequiredViewAsType(source, R.id.et_ship_name, "field 'beditShipName'", EditText.class);
    target.beditMmsi = Utils.findRequiredViewAsType(source, R.id.et_mmsi, "field 'beditMmsi'", EditText.class);
    // The ids are spelled ll_polute_main and ll_polute_detail while the fields say Pollute, so
    // search for the id spelling when editing the layout.
    target.llPolluteMain = Utils.findRequiredViewAsType(source, R.id.ll_polute_main, "field 'llPolluteMain'", LinearLayout.class);
    target.llPolluteDetail = Utils.findRequiredViewAsType(source, R.id.ll_polute_detail, "field 'llPolluteDetail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_add_bin, "field 'btnAddBin' and method 'onViewClicked'");
    target.btnAddBin = Utils.castView(view, R.id.btn_add_bin, "field 'btnAddBin'", RoundButton.class);
    btnAddBinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etSewageNum = Utils.findRequiredViewAsType(source, R.id.et_sewage_num, "field 'etSewageNum'", EditText.class);
    // spUnit is a NiceSpinner and llPhotos an EasyRecyclerView, both third-party views; the casts
    // fail if the layout uses other classes at these ids.
    target.spUnit = Utils.findRequiredViewAsType(source, R.id.sp_unit, "field 'spUnit'", NiceSpinner.class);
    target.llPhotos = Utils.findRequiredViewAsType(source, R.id.ll_photos, "field 'llPhotos'", EasyRecyclerView.class);
    // The whole rlAddPhoto layout is the click target, not a child inside it.
    view = Utils.findRequiredView(source, R.id.rl_add_photo, "field 'rlAddPhoto' and method 'onViewClicked'");
    target.rlAddPhoto = Utils.castView(view, R.id.rl_add_photo, "field 'rlAddPhoto'", RelativeLayout.class);
    rlAddPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btnStart and btnEnd, like btnSubmit, report through the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onViewClicked'");
    target.btnStart = Utils.castView(view, R.id.btn_start, "field 'btnStart'", Button.class);
    btnStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_end, "field 'btnEnd' and method 'onViewClicked'");
    target.btnEnd = Utils.castView(view, R.id.btn_end, "field 'btnEnd'", Button.class);
    btnEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBtns = Utils.findRequiredViewAsType(source, R.id.ll_btns, "field 'llBtns'", LinearLayout.class);
    // The progress bar is only looked up; nothing here shows or hides it.
    target.prBar = Utils.findRequiredViewAsType(source, R.id.pr_bar, "field 'prBar'", ProgressBar.class);
  }

  /**
   * Allowed once; a repeat throws IllegalStateException because target is then null.
   */
  @Override
  public void unbind() {
    // Copying target to a local and nulling the field first means a second call fails at the check
    // before anything is cleared again.
    PollutionOrderEquipScanJYActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is reset to null, including those that also had
    // listeners.
    target.ivBasetitleBack = null;
    target.llBasetitleBack = null;
    target.tvBasetitleBack = null;
    target.tvBasetitleTitle = null;
    target.ibtnBasetitleQuery = null;
    target.cardSearchImg = null;
    target.searchCardView = null;
    target.llRightBtn = null;
    target.empty = null;
    target.tvShipN = null;
    target.tvShipNation = null;
    target.btnShipNation = null;
    target.btShipType = null;
    target.beditShipName = null;
    target.beditMmsi = null;
    target.llPolluteMain = null;
    target.llPolluteDetail = null;
    target.btnAddBin = null;
    target.etSewageNum = null;
    target.spUnit = null;
    target.llPhotos = null;
    target.rlAddPhoto = null;
    target.btnSubmit = null;
    target.btnStart = null;
    target.btnEnd = null;
    target.llBtns = null;
    target.prBar = null;

    // Listeners are detached through the references kept here, because the activity's fields are
    // already null and bt_ship_type never had a field.
    ivBasetitleBackView.setOnClickListener(null);
    ivBasetitleBackView = null;
    btnShipNationView.setOnClickListener(null);
    btnShipNationView = null;
    btnAddBinView.setOnClickListener(null);
    btnAddBinView = null;
    rlAddPhotoView.setOnClickListener(null);
    rlAddPhotoView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    btnStartView.setOnClickListener(null);
    btnStartView = null;
    btnEndView.setOnClickListener(null);
    btnEndView = null;
    btShipTypeView.setOnClickListener(null);
    btShipTypeView = null;
  }
}
