/*
 * Looks up the credit screen's widgets by resource id and stores each one in a field of the
 * activity, then later sets those fields back to null. A binding is made once for one activity and
 * fills every field in its constructor; unbind is called at most once afterwards. The private
 * target reference is the only state: it is non-null while the bindings are live and null once
 * they are cleared.
 */
package com.garnevio.ses.activity.face.Insight.credit;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Implements the Butter Knife Unbinder contract, so the owner keeps this object and calls unbind
 * when the views should be released.
 */
public class CreditHomeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind, which makes a second unbind call detectable.
   */
  private CreditHomeActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set
   * before this runs, or the lookups below will fail.
   */
  public CreditHomeActivity_ViewBinding(CreditHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup searches below source, and a missing id or a view of another class fails with an
   * exception whose message includes the quoted field description, so a layout edit that drops or
   * retypes a view stops construction.
   */
  public CreditHomeActivity_ViewBinding(CreditHomeActivity target, View source) {
    this.target = target;

    // Lookups are independent of one another, so their order only affects which missing view is
    // reported first.
    target.recyclerCredit = Utils.findRequiredViewAsType(source, R.id.recycler_credit, "field 'recyclerCredit'", EasyRecyclerView.class);
    target.linearBlack = Utils.findRequiredViewAsType(source, R.id.linear_black, "field 'linearBlack'", LinearLayout.class);
    target.linearYellow = Utils.findRequiredViewAsType(source, R.id.linear_yellow, "field 'linearYellow'", LinearLayout.class);
    target.linearRed = Utils.findRequiredViewAsType(source, R.id.linear_red, "field 'linearRed'", LinearLayout.class);
    target.linearRepair = Utils.findRequiredViewAsType(source, R.id.linear_repair, "field 'linearRepair'", LinearLayout.class);
    target.linearMore = Utils.findRequiredViewAsType(source, R.id.linear_more, "field 'linearMore'", LinearLayout.class);
    target.tvBlack = Utils.findRequiredViewAsType(source, R.id.tv_black, "field 'tvBlack'", TextView.class);
    target.emptyCreditH = Utils.findRequiredViewAsType(source, R.id.empty_creditH, "field 'emptyCreditH'", EmptyView.class);
    target.tvCreditHShow = Utils.findRequiredViewAsType(source, R.id.tv_creditH_show, "field 'tvCreditHShow'", TextView.class);
    target.tvBasetitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_title, "field 'tvBasetitleTitle'", TextView.class);
    // The black, yellow, red and repair groups follow one pattern: a container, an image, a title,
    // and two label-and-value pairs named People and Ship, where the V suffix marks the value
    // text.
    target.tvBlackPeople = Utils.findRequiredViewAsType(source, R.id.tv_black_people, "field 'tvBlackPeople'", TextView.class);
    target.tvBlackPeopleV = Utils.findRequiredViewAsType(source, R.id.tv_black_peopleV, "field 'tvBlackPeopleV'", TextView.class);
    target.tvBlackShip = Utils.findRequiredViewAsType(source, R.id.tv_black_ship, "field 'tvBlackShip'", TextView.class);
    target.tvBlackShipV = Utils.findRequiredViewAsType(source, R.id.tv_black_shipV, "field 'tvBlackShipV'", TextView.class);
    target.imgYellow = Utils.findRequiredViewAsType(source, R.id.img_yellow, "field 'imgYellow'", ImageView.class);
    target.tvYellow = Utils.findRequiredViewAsType(source, R.id.tv_yellow, "field 'tvYellow'", TextView.class);
    target.tvYellowPeople = Utils.findRequiredViewAsType(source, R.id.tv_yellow_people, "field 'tvYellowPeople'", TextView.class);
    target.tvYellowPeopleV = Utils.findRequiredViewAsType(source, R.id.tv_yellow_peopleV, "field 'tvYellowPeopleV'", TextView.class);
    target.tvYellowShip = Utils.findRequiredViewAsType(source, R.id.tv_yellow_ship, "field 'tvYellowShip'", TextView.class);
    target.tvYellowShipV = Utils.findRequiredViewAsType(source, R.id.tv_yellow_shipV, "field 'tvYellowShipV'", TextView.class);
    target.imgRed = Utils.findRequiredViewAsType(source, R.id.img_red, "field 'imgRed'", ImageView.class);
    target.tvRed = Utils.findRequiredViewAsType(source, R.id.tv_red, "field 'tvRed'", TextView.class);
    target.tvRedPeople = Utils.findRequiredViewAsType(source, R.id.tv_red_people, "field 'tvRedPeople'", TextView.class);
    target.tvRedPeopleV = Utils.findRequiredViewAsType(source, R.id.tv_red_peopleV, "field 'tvRedPeopleV'", TextView.class);
    target.tvRedShip = Utils.findRequiredViewAsType(source, R.id.tv_red_ship, "field 'tvRedShip'", TextView.class);
    target.tvRedShipV = Utils.findRequiredViewAsType(source, R.id.tv_red_shipV, "field 'tvRedShipV'", TextView.class);
    target.imgRepair = Utils.findRequiredViewAsType(source, R.id.img_repair, "field 'imgRepair'", ImageView.class);
    target.tvRepair = Utils.findRequiredViewAsType(source, R.id.tv_repair, "field 'tvRepair'", TextView.class);
    target.tvRepairPeople = Utils.findRequiredViewAsType(source, R.id.tv_repair_people, "field 'tvRepairPeople'", TextView.class);
    target.tvRepairPeopleV = Utils.findRequiredViewAsType(source, R.id.tv_repair_peopleV, "field 'tvRepairPeopleV'", TextView.class);
    target.tvRepairShip = Utils.findRequiredViewAsType(source, R.id.tv_repair_ship, "field 'tvRepairShip'", TextView.class);
    target.tvRepairShipV = Utils.findRequiredViewAsType(source, R.id.tv_repair_shipV, "field 'tvRepairShipV'", TextView.class);
    // The black group's image is bound here, apart from the rest of its group; placement does not
    // matter because each field is set independently.
    target.imgBlack = Utils.findRequiredViewAsType(source, R.id.img_black, "field 'imgBlack'", ImageView.class);
    // The search input and its button, read and handled by the activity's own code.
    target.edCreditContent = Utils.findRequiredViewAsType(source, R.id.ed_credit_content, "field 'edCreditContent'", EditText.class);
    target.btnCreditSearch = Utils.findRequiredViewAsType(source, R.id.btn_credit_search, "field 'btnCreditSearch'", Button.class);
    target.ivBasetitleBack = Utils.findRequiredViewAsType(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    // Last required view; a field added to the activity needs a line here and a matching null
    // assignment in unbind.
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the reference to a local so the field can be cleared before the view fields are
    // released.
    CreditHomeActivity target = this.target;
    // A second unbind call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means that even if a later step fails, this binding is already marked
    // as released.
    this.target = null;

    // Nulling each field drops the activity's references to the view tree; any activity code that
    // touches these fields after unbind sees null.
    target.recyclerCredit = null;
    target.linearBlack = null;
    target.linearYellow = null;
    target.linearRed = null;
    target.linearRepair = null;
    target.linearMore = null;
    target.tvBlack = null;
    target.emptyCreditH = null;
    target.tvCreditHShow = null;
    target.tvBasetitleTitle = null;
    target.tvBlackPeople = null;
    target.tvBlackPeopleV = null;
    target.tvBlackShip = null;
    target.tvBlackShipV = null;
    target.imgYellow = null;
    target.tvYellow = null;
    target.tvYellowPeople = null;
    target.tvYellowPeopleV = null;
    target.tvYellowShip = null;
    target.tvYellowShipV = null;
    target.imgRed = null;
    target.tvRed = null;
    target.tvRedPeople = null;
    target.tvRedPeopleV = null;
    target.tvRedShip = null;
    target.tvRedShipV = null;
    target.imgRepair = null;
    target.tvRepair = null;
    target.tvRepairPeople = null;
    target.tvRepairPeopleV = null;
    target.tvRepairShip = null;
    target.tvRepairShipV = null;
    target.imgBlack = null;
    target.edCreditContent = null;
    target.btnCreditSearch = null;
    target.ivBasetitleBack = null;
    // This list must mirror the constructor's assignments, or a view stays referenced after
    // unbind.
    target.smartRefresh = null;
  }
}
