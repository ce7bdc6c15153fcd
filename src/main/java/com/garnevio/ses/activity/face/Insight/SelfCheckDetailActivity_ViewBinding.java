/*
 * Binds the views of SelfCheckDetailActivity's layout into the activity's fields and sends clicks
 * from six of them to the single target.onClickView handler through debouncing listeners. Each
 * lookup is required, so a view that is missing or of the wrong type makes construction throw
 * instead of leaving a field null. The six clickable views are also kept in this object's own
 * fields so that unbind can later take their listeners off. unbind may run only once: it clears
 * the target's fields and the listeners, and a second call throws.
 */
package com.garnevio.ses.activity.face.Insight;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;
import com.jude.easyrecyclerview.EasyRecyclerView;

import ezy.ui.view.RoundButton;

/**
 * Each instance is tied to one activity and one view tree. It holds strong references to both
 * until unbind is called.
 */
public class SelfCheckDetailActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, and unbind uses that null to detect a second call.
   */
  private SelfCheckDetailActivity target;

  /**
   * These six fields hold the views that got click listeners. They are kept only so unbind can
   * detach those listeners, and they stay non-null until then.
   */
  private View view2131297857;
  private View view2131298089;
  private View view2131300172;
  private View view2131300194;
  private View view2131296480;
  private View view2131299467;

  @UiThread
  public SelfCheckDetailActivity_ViewBinding(SelfCheckDetailActivity target) {
    // Searches from the window's decor view, so this constructor must run after the activity's
    // content view is set; otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelfCheckDetailActivity_ViewBinding(final SelfCheckDetailActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description is used only in the exception message if the view is absent, and it
    // names both the field and the method that need this view.
    view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onClickView'");
    // castView checks the found view against ImageView and throws with the given description if it
    // has another type.
    target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    view2131297857 = view;
    // The debouncing listener filters rapid repeat clicks before it calls doClick, so a fast
    // double tap does not run onClickView twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views call this same method, so the activity must tell them apart by
        // the clicked view, for example by its id.
        target.onClickView(p0);
      }
    });
    // findRequiredViewAsType does the find and the cast in one step. It is used for views that
    // need a field but no click listener.
    target.tvBasetitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_title, "field 'tvBasetitleTitle'", TextView.class);
    target.shipMsg = Utils.findRequiredViewAsType(source, R.id.ship_msg, "field 'shipMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_person, "field 'linearPerson' and method 'onClickView'");
    target.linearPerson = Utils.castView(view, R.id.linear_person, "field 'linearPerson'", LinearLayout.class);
    view2131298089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.choiceShipName = Utils.findRequiredViewAsType(source, R.id.choice_ship_name, "field 'choiceShipName'", TextView.class);
    target.choiceNameVaule = Utils.findRequiredViewAsType(source, R.id.choice_name_vaule, "field 'choiceNameVaule'", TextView.class);
    target.choiceShipType = Utils.findRequiredViewAsType(source, R.id.choice_ship_type, "field 'choiceShipType'", TextView.class);
    target.choiceTypeVaule = Utils.findRequiredViewAsType(source, R.id.choice_type_vaule, "field 'choiceTypeVaule'", TextView.class);
    target.choiceShipTon = Utils.findRequiredViewAsType(source, R.id.choice_ship_ton, "field 'choiceShipTon'", TextView.class);
    target.choiceTonVaule = Utils.findRequiredViewAsType(source, R.id.choice_ton_vaule, "field 'choiceTonVaule'", TextView.class);
    target.choiceShipMmsi = Utils.findRequiredViewAsType(source, R.id.choice_ship_mmsi, "field 'choiceShipMmsi'", TextView.class);
    target.choiceMmsiVaule = Utils.findRequiredViewAsType(source, R.id.choice_mmsi_vaule, "field 'choiceMmsiVaule'", TextView.class);
    target.choiceShipHn = Utils.findRequiredViewAsType(source, R.id.choice_ship_hn, "field 'choiceShipHn'", TextView.class);
    target.choiceHnVaule = Utils.findRequiredViewAsType(source, R.id.choice_hn_vaule, "field 'choiceHnVaule'", TextView.class);
    target.choiceShipPower = Utils.findRequiredViewAsType(source, R.id.choice_ship_power, "field 'choiceShipPower'", TextView.class);
    target.choicePowerVaule = Utils.findRequiredViewAsType(source, R.id.choice_power_vaule, "field 'choicePowerVaule'", TextView.class);
    target.shipPerson = Utils.findRequiredViewAsType(source, R.id.ship_person, "field 'shipPerson'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_post_add, "field 'tvPostAdd' and method 'onClickView'");
    target.tvPostAdd = Utils.castView(view, R.id.tv_post_add, "field 'tvPostAdd'", TextView.class);
    view2131300172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onClickView'");
    target.tvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    view2131300194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // Bound as an EasyRecyclerView; a plain RecyclerView at this id would fail the type check.
    target.recInshipPerson = Utils.findRequiredViewAsType(source, R.id.rec_inship_person, "field 'recInshipPerson'", EasyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_detail_submit, "field 'btnDetailSubmit' and method 'onClickView'");
    target.btnDetailSubmit = Utils.castView(view, R.id.btn_detail_submit, "field 'btnDetailSubmit'", RoundButton.class);
    view2131296480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.llB = Utils.findRequiredViewAsType(source, R.id.ll_b, "field 'llB'", LinearLayout.class);
    target.linearRoleCompare = Utils.findRequiredViewAsType(source, R.id.linear_role_compare, "field 'linearRoleCompare'", LinearLayout.class);
    target.linearInShipCrew = Utils.findRequiredViewAsType(source, R.id.linear_inShip_crew, "field 'linearInShipCrew'", LinearLayout.class);
    target.linearComparisonTable = Utils.findRequiredViewAsType(source, R.id.linear_comparison_table, "field 'linearComparisonTable'", LinearLayout.class);
    target.emptyDetail = Utils.findRequiredViewAsType(source, R.id.empty_detail, "field 'emptyDetail'", EmptyView.class);
    // The field is rbCompare while the id is rb_compares. Only the id decides which view is found;
    // the quoted strings affect nothing but error text.
    view = Utils.findRequiredView(source, R.id.rb_compares, "field 'rbCompare' and method 'onClickView'");
    target.rbCompare = Utils.castView(view, R.id.rb_compares, "field 'rbCompare'", RoundButton.class);
    view2131299467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfCheckDetailActivity target = this.target;
    // This check comes before anything is cleared, so a repeated unbind throws without touching
    // the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, which makes this instance unusable for another unbind even
    // before the fields below are cleared.
    this.target = null;

    // Clearing every bound field releases the view references the activity holds. Any later access
    // to these fields from the activity will throw a NullPointerException.
    target.ivBasetitleBack = null;
    target.tvBasetitleTitle = null;
    target.shipMsg = null;
    target.linearPerson = null;
    target.choiceShipName = null;
    target.choiceNameVaule = null;
    target.choiceShipType = null;
    target.choiceTypeVaule = null;
    target.choiceShipTon = null;
    target.choiceTonVaule = null;
    target.choiceShipMmsi = null;
    target.choiceMmsiVaule = null;
    target.choiceShipHn = null;
    target.choiceHnVaule = null;
    target.choiceShipPower = null;
    target.choicePowerVaule = null;
    target.shipPerson = null;
    target.tvPostAdd = null;
    target.tvRefresh = null;
    target.recInshipPerson = null;
    target.btnDetailSubmit = null;
    target.llB = null;
    target.linearRoleCompare = null;
    target.linearInShipCrew = null;
    target.linearComparisonTable = null;
    target.emptyDetail = null;
    target.rbCompare = null;

    // Taking each listener off stops the views from keeping the anonymous listeners, which capture
    // target, reachable. Each kept view field is then cleared.
    view2131297857.setOnClickListener(null);
    view2131297857 = null;
    view2131298089.setOnClickListener(null);
    view2131298089 = null;
    view2131300172.setOnClickListener(null);
    view2131300172 = null;
    view2131300194.setOnClickListener(null);
    view2131300194 = null;
    view2131296480.setOnClickListener(null);
    view2131296480 = null;
    view2131299467.setOnClickListener(null);
    view2131299467 = null;
  }
}
