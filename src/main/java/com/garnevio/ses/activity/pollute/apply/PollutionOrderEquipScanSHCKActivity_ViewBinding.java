/*
 * Attaches the controls of the PollutionOrderEquipScanSHCKActivity layout to that activity's
 * fields with ButterKnife, and detaches them again. Construction resolves each required id under a
 * root view, checks the widget class, and writes the result into the activity. Eight clickable
 * controls also get a debouncing listener, and all of them call the activity's
 * onViewClicked(View). Those eight views are also remembered in private fields here, so unbind can
 * take their listeners off. A binder must be created once the layout is inflated, and unbind must
 * be called only once.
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

public class PollutionOrderEquipScanSHCKActivity_ViewBinding implements Unbinder {
  /**
   * Target of all field writes. unbind sets it to null, which marks the binder as spent.
   */
  private PollutionOrderEquipScanSHCKActivity target;

  /**
   * The first of eight view references kept only for unbind, one for each control that receives a
   * click listener.
   */
  private View view2131297857;

  private View view2131296612;

  private View view2131299535;

  private View view2131296453;

  private View view2131296605;

  private View view2131296434;

  private View view2131296610;

  private View view2131296488;

  /**
   * Uses the decor view as the search root, so any view in the window can be found. If
   * setContentView has not yet run, the first required lookup throws.
   */
  public PollutionOrderEquipScanSHCKActivity_ViewBinding(PollutionOrderEquipScanSHCKActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Works from a supplied root view. A missing id or a mismatched widget class ends in
   * IllegalStateException naming the field from the quoted text, so layout mismatches surface as
   * soon as binding runs.
   */
  public PollutionOrderEquipScanSHCKActivity_ViewBinding(final PollutionOrderEquipScanSHCKActivity target,
      View source) {
    this.target = target;

    View view;
    // The two-step form used for clickable views: findRequiredView gives an untyped view, castView
    // checks its class for the activity field, and the same object is kept in the binder field for
    // unbind.
    view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
    target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    view2131297857 = view;
    // The debouncing listener drops a click that arrives before clicks are re-enabled on a later
    // main-thread pass, so a double tap does not run the handler twice. Because it captures
    // target, the view keeps the activity reachable until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // One handler serves all eight controls. The activity must branch on the view passed in.
        target.onViewClicked(v);
      }
    });
    // Non-clickable views use the one-call lookup with a type check and leave nothing in the
    // binder.
    target.tvBasetitleBack = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_back, "field 'tvBasetitleBack'", TextView.class);
    target.llBasetitleBack = Utils.findRequiredViewAsType(source, R.id.ll_basetitle_back, "field 'llBasetitleBack'", LinearLayout.class);
    target.tvBasetitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_title, "field 'tvBasetitleTitle'", TextView.class);
    target.ibtnBasetitleQuery = Utils.findRequiredViewAsType(source, R.id.ibtn_basetitle_query, "field 'ibtnBasetitleQuery'", ImageButton.class);
    target.llRightBtn = Utils.findRequiredViewAsType(source, R.id.ll_right_btn, "field 'llRightBtn'", LinearLayout.class);
    target.cardSearchImg = Utils.findRequiredViewAsType(source, R.id.card_search_img, "field 'cardSearchImg'", ImageView.class);
    target.searchCardView = Utils.findRequiredViewAsType(source, R.id.search_card_view, "field 'searchCardView'", LinearLayout.class);
    target.tvShipN = Utils.findRequiredViewAsType(source, R.id.tv_ship_n, "field 'tvShipN'", TextView.class);
    target.beditShipName = Utils.findRequiredViewAsType(source, R.id.bedit_ship_name, "field 'beditShipName'", EditText.class);
    target.beditMmsi = Utils.findRequiredViewAsType(source, R.id.bedit_mmsi, "field 'beditMmsi'", EditText.class);
    target.etSewageNum = Utils.findRequiredViewAsType(source, R.id.et_sewage_num, "field 'etSewageNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131296612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBtns = Utils.findRequiredViewAsType(source, R.id.ll_btns, "field 'llBtns'", LinearLayout.class);
    // EmptyView is matched like any other class. A layout that puts a different widget under this
    // id fails the cast.
    target.empty = Utils.findRequiredViewAsType(source, R.id.e_empty, "field 'empty'", EmptyView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_add_photo, "field 'rlAddPhoto' and method 'onViewClicked'");
    target.rlAddPhoto = Utils.castView(view, R.id.rl_add_photo, "field 'rlAddPhoto'", RelativeLayout.class);
    view2131299535 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llPhotos = Utils.findRequiredViewAsType(source, R.id.ll_photos, "field 'llPhotos'", EasyRecyclerView.class);
    // Library widget types are checked in the same way as platform ones.
    target.spUnit = Utils.findRequiredViewAsType(source, R.id.sp_unit, "field 'spUnit'", NiceSpinner.class);
    target.ivShipPic = Utils.findRequiredViewAsType(source, R.id.iv_ship_pic, "field 'ivShipPic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_bin, "field 'btnAddBin' and method 'onViewClicked'");
    target.btnAddBin = Utils.castView(view, R.id.btn_add_bin, "field 'btnAddBin'", RoundButton.class);
    view2131296453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llPolluteMain = Utils.findRequiredViewAsType(source, R.id.ll_pollute_main, "field 'llPolluteMain'", LinearLayout.class);
    target.llPolluteDetail = Utils.findRequiredViewAsType(source, R.id.ll_pollute_detail, "field 'llPolluteDetail'", LinearLayout.class);
    target.tvShipNation = Utils.findRequiredViewAsType(source, R.id.tv_ship_nation, "field 'tvShipNation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ship_nation, "field 'btnShipNation' and method 'onViewClicked'");
    // Bound as an EditText but clickable like the buttons. Its taps also end up in onViewClicked.
    target.btnShipNation = Utils.castView(view, R.id.btn_ship_nation, "field 'btnShipNation'", EditText.class);
    view2131296605 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_ship_type, "field 'btShipType' and method 'onViewClicked'");
    target.btShipType = Utils.castView(view, R.id.bt_ship_type, "field 'btShipType'", EditText.class);
    view2131296434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The progress bar is only bound, never given a listener, so unbind only nulls it.
    target.prBar = Utils.findRequiredViewAsType(source, R.id.pr_bar, "field 'prBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onViewClicked'");
    target.btnStart = Utils.castView(view, R.id.btn_start, "field 'btnStart'", Button.class);
    view2131296610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bindings run in order and none depends on another. An exception partway through leaves the
    // earlier activity fields assigned.
    view = Utils.findRequiredView(source, R.id.btn_end, "field 'btnEnd' and method 'onViewClicked'");
    target.btnEnd = Utils.castView(view, R.id.btn_end, "field 'btnEnd'", Button.class);
    this.view2131296488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the target into a local so this.target can be cleared while the activity's fields are
    // still being reset.
    PollutionOrderEquipScanSHCKActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit a NullPointerException on the
    // already cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resets all 29 activity fields set in the constructor, so the activity no longer holds the
    // layout's views.
    target.ivBasetitleBack = null;
    target.tvBasetitleBack = null;
    target.llBasetitleBack = null;
    target.tvBasetitleTitle = null;
    target.ibtnBasetitleQuery = null;
    target.llRightBtn = null;
    target.cardSearchImg = null;
    target.searchCardView = null;
    target.tvShipN = null;
    target.beditShipName = null;
    target.beditMmsi = null;
    target.etSewageNum = null;
    target.btnSubmit = null;
    target.llBtns = null;
    target.empty = null;
    target.ivPhoto = null;
    target.rlAddPhoto = null;
    target.llPhotos = null;
    target.spUnit = null;
    target.ivShipPic = null;
    target.btnAddBin = null;
    target.llPolluteMain = null;
    target.llPolluteDetail = null;
    target.tvShipNation = null;
    target.btnShipNation = null;
    target.btShipType = null;
    target.prBar = null;
    target.btnStart = null;
    target.btnEnd = null;

    // Detaching each listener releases the captured activity from the view. The field is then
    // nulled so the binder drops the view too.
    view2131297857.setOnClickListener(null);
    view2131297857 = null;
    view2131296612.setOnClickListener(null);
    view2131296612 = null;
    view2131299535.setOnClickListener(null);
    view2131299535 = null;
    view2131296453.setOnClickListener(null);
    view2131296453 = null;
    view2131296605.setOnClickListener(null);
    view2131296605 = null;
    view2131296434.setOnClickListener(null);
    view2131296434 = null;
    view2131296610.setOnClickListener(null);
    view2131296610 = null;
    view2131296488.setOnClickListener(null);
    view2131296488 = null;
  }
}
