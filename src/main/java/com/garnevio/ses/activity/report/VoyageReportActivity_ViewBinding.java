/*
 * Binds a VoyageReportActivity to its views: the constructor finds each required view by id under
 * a root, casts it to the declared widget type and stores it in the activity's field, and attaches
 * one debouncing click listener to six of them that forwards to onViewClicked. unbind reverses
 * this by nulling every field the constructor assigned and then detaching those six listeners. The
 * one-argument constructor searches the whole window, so the activity's layout must be in place
 * before it runs. unbind may run once; a second call throws.
 */
package com.garnevio.ses.activity.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;
import com.maning.library.MClearEditText;

import org.angmarch.views.NiceSpinner;

public class VoyageReportActivity_ViewBinding implements Unbinder {
  /**
   * Set first in the constructor and cleared at the start of unbind; its being null is what marks
   * the bindings as released.
   */
  private VoyageReportActivity target;

  /**
   * Each of these view fields keeps a clickable view so unbind can detach its listener even after
   * the activity's own field for it is nulled.
   */
  private View view2131296904;

  private View view2131297857;

  private View view2131296434;

  private View view2131296406;

  private View view2131296411;

  private View view2131296612;

  @UiThread
  public VoyageReportActivity_ViewBinding(VoyageReportActivity target) {
    // Uses the window's decor view as the search root, so each id below must be somewhere in the
    // activity's content; if the layout is not set yet, the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoyageReportActivity_ViewBinding(final VoyageReportActivity target, View source) {
    // Lookups run in order, so if one throws, fields assigned before it stay set and later ones
    // stay null, and no unbind is possible since the binding object was never returned.
    this.target = target;

    View view;
    target.etShipType = Utils.findRequiredViewAsType(source, R.id.et_ship_type, "field 'etShipType'", MClearEditText.class);
    target.etShiplength = Utils.findRequiredViewAsType(source, R.id.et_shiplength, "field 'etShiplength'", MClearEditText.class);
    target.spArea = Utils.findRequiredViewAsType(source, R.id.sp_area, "field 'spArea'", NiceSpinner.class);
    target.etGoalPort = Utils.findRequiredViewAsType(source, R.id.et_goal_port, "field 'etGoalPort'", MClearEditText.class);
    // This edit field gets a click handler as well as a field, so the activity sees taps on it
    // through onViewClicked like the buttons.
    view = Utils.findRequiredView(source, R.id.et_eta, "field 'etEta' and method 'onViewClicked'");
    target.etEta = Utils.castView(view, R.id.et_eta, "field 'etEta'", MClearEditText.class);
    view2131296904 = view;
    // All six click handlers call the same onViewClicked, so the activity must branch on the
    // clicked view; the debouncing listener drops rapid repeats so a double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etDeep = Utils.findRequiredViewAsType(source, R.id.et_deep, "field 'etDeep'", MClearEditText.class);
    target.etContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", MClearEditText.class);
    // Same lookup-cast-store sequence as the field above: findRequiredView throws with a message
    // naming the field when the id is absent, and castView throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
    target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    view2131297857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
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
    // The three buttons and the submit button below each keep their view in a separate field
    // solely so unbind can reach it for listener removal.
    view = Utils.findRequiredView(source, R.id.bt_ship_type, "field 'btShipType' and method 'onViewClicked'");
    target.btShipType = Utils.castView(view, R.id.bt_ship_type, "field 'btShipType'", Button.class);
    view2131296434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_dock, "field 'btDock' and method 'onViewClicked'");
    target.btDock = Utils.castView(view, R.id.bt_dock, "field 'btDock'", Button.class);
    view2131296406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etPersonNum = Utils.findRequiredViewAsType(source, R.id.et_person_num, "field 'etPersonNum'", MClearEditText.class);
    target.etGoodsType = Utils.findRequiredViewAsType(source, R.id.et_goodsType, "field 'etGoodsType'", MClearEditText.class);
    view = Utils.findRequiredView(source, R.id.bt_goodsType, "field 'btGoodsType' and method 'onViewClicked'");
    target.btGoodsType = Utils.castView(view, R.id.bt_goodsType, "field 'btGoodsType'", Button.class);
    view2131296411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etGoodNum = Utils.findRequiredViewAsType(source, R.id.et_good_num, "field 'etGoodNum'", MClearEditText.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131296612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llBtns = Utils.findRequiredViewAsType(source, R.id.ll_btns, "field 'llBtns'", LinearLayout.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.e_empty, "field 'empty'", EmptyView.class);
    // Cast to MClearEditText, so the element with this id in the layout must be that widget type
    // or castView throws.
    target.tvShipName = Utils.findRequiredViewAsType(source, R.id.tv_shipName, "field 'tvShipName'", MClearEditText.class);
    target.scMain = Utils.findRequiredViewAsType(source, R.id.sc_main, "field 'scMain'", ScrollView.class);
    target.tvEnName = Utils.findRequiredViewAsType(source, R.id.tv_en_name, "field 'tvEnName'", TextView.class);
    target.llEnName = Utils.findRequiredViewAsType(source, R.id.ll_en_name, "field 'llEnName'", LinearLayout.class);
    target.etMaxheight = Utils.findRequiredViewAsType(source, R.id.et_maxheight, "field 'etMaxheight'", MClearEditText.class);
    target.ivGoalPort = Utils.findRequiredViewAsType(source, R.id.iv_goal_port, "field 'ivGoalPort'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoyageReportActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit the null view fields when removing
    // listeners below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so any later unbind call fails at the guard above.
    this.target = null;

    // Every field assigned in the constructor is nulled here, so the activity must not touch these
    // views after unbind.
    target.etShipType = null;
    target.etShiplength = null;
    target.spArea = null;
    target.etGoalPort = null;
    target.etEta = null;
    target.etDeep = null;
    target.etContact = null;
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
    target.btShipType = null;
    target.btDock = null;
    target.etPersonNum = null;
    target.etGoodsType = null;
    target.btGoodsType = null;
    target.etGoodNum = null;
    target.llMain = null;
    target.btnSubmit = null;
    target.llBtns = null;
    target.empty = null;
    target.tvShipName = null;
    target.scMain = null;
    target.tvEnName = null;
    target.llEnName = null;
    target.etMaxheight = null;
    target.ivGoalPort = null;

    // Listeners are detached through the kept views, not the activity fields, because those fields
    // were nulled just above; each kept view is then nulled too.
    view2131296904.setOnClickListener(null);
    view2131296904 = null;
    view2131297857.setOnClickListener(null);
    view2131297857 = null;
    view2131296434.setOnClickListener(null);
    view2131296434 = null;
    view2131296406.setOnClickListener(null);
    view2131296406 = null;
    view2131296411.setOnClickListener(null);
    view2131296411 = null;
    view2131296612.setOnClickListener(null);
    view2131296612 = null;
  }
}
