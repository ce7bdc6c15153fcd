/*
 * Finds the CreditActivity screen's views by resource id and stores each one in the matching field
 * of the activity. It also sends clicks on the back button to the activity's OnClickView method.
 * The one-argument constructor searches the window's decor view, so the content view must already
 * be set when it runs. unbind undoes all of this: it nulls every field set here and removes the
 * click listener, and it can succeed only once per binding.
 */
package com.garnevio.ses.activity.face.Insight.credit;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CreditActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the activity's fields; unbind sets it to null, and that null is how a
   * second unbind call is detected.
   */
  private CreditActivity target;

  /**
   * Keeps the back-button view so unbind can remove its listener without looking the view up
   * again.
   */
  private View view2131297857;

  public CreditActivity_ViewBinding(CreditActivity target) {
    // The decor view is the root of the whole window, so every id looked up below must already be
    // in the activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  public CreditActivity_ViewBinding(final CreditActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the given class. The quoted
    // text names the field in that error.
    target.tvBasetitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_title, "field 'tvBasetitleTitle'", TextView.class);
    target.linearBlack = Utils.findRequiredViewAsType(source, R.id.linear_black, "field 'linearBlack'", LinearLayout.class);
    target.linearRed = Utils.findRequiredViewAsType(source, R.id.linear_red, "field 'linearRed'", LinearLayout.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.tvCreditShip = Utils.findRequiredViewAsType(source, R.id.tv_creditShip, "field 'tvCreditShip'", TextView.class);
    target.tvCreditPeople = Utils.findRequiredViewAsType(source, R.id.tv_creditPeople, "field 'tvCreditPeople'", TextView.class);
    target.tvCreditCompany = Utils.findRequiredViewAsType(source, R.id.tv_creditCompany, "field 'tvCreditCompany'", TextView.class);
    target.recyclerShip = Utils.findRequiredViewAsType(source, R.id.recycler_ship, "field 'recyclerShip'", EasyRecyclerView.class);
    target.linearShip = Utils.findRequiredViewAsType(source, R.id.linear_ship, "field 'linearShip'", LinearLayout.class);
    target.recyclerNature = Utils.findRequiredViewAsType(source, R.id.recycler_nature, "field 'recyclerNature'", EasyRecyclerView.class);
    target.linearNaturePerson = Utils.findRequiredViewAsType(source, R.id.linear_nature_person, "field 'linearNaturePerson'", LinearLayout.class);
    target.recyclerLegal = Utils.findRequiredViewAsType(source, R.id.recycler_legal, "field 'recyclerLegal'", EasyRecyclerView.class);
    target.linearLegalPerson = Utils.findRequiredViewAsType(source, R.id.linear_legal_person, "field 'linearLegalPerson'", LinearLayout.class);
    target.edCreditContent = Utils.findRequiredViewAsType(source, R.id.ed_credit_content, "field 'edCreditContent'", EditText.class);
    target.tvBlackPeopleV = Utils.findRequiredViewAsType(source, R.id.tv_black_peopleV, "field 'tvBlackPeopleV'", TextView.class);
    target.tvBlackShipV = Utils.findRequiredViewAsType(source, R.id.tv_black_shipV, "field 'tvBlackShipV'", TextView.class);
    target.tvRedPeopleV = Utils.findRequiredViewAsType(source, R.id.tv_red_peopleV, "field 'tvRedPeopleV'", TextView.class);
    target.tvRedShipV = Utils.findRequiredViewAsType(source, R.id.tv_red_shipV, "field 'tvRedShipV'", TextView.class);
    target.smartRefreshShip = Utils.findRequiredViewAsType(source, R.id.smart_refresh_ship, "field 'smartRefreshShip'", SmartRefreshLayout.class);
    target.smartRefreshPerson = Utils.findRequiredViewAsType(source, R.id.smart_refresh_person, "field 'smartRefreshPerson'", SmartRefreshLayout.class);
    target.smartRefreshLegal = Utils.findRequiredViewAsType(source, R.id.smart_refresh_legal, "field 'smartRefreshLegal'", SmartRefreshLayout.class);
    target.tvCreditSearch = Utils.findRequiredViewAsType(source, R.id.tv_credit_search, "field 'tvCreditSearch'", TextView.class);
    // No cast is needed here because only a listener is attached. The quoted text names the method
    // in the error if the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "method 'OnClickView'");
    view2131297857 = view;
    // A debouncing listener drops rapid repeated clicks, so OnClickView does not run several times
    // for one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local and then cleared. A second unbind call therefore finds null
    // and throws instead of clearing the fields again.
    CreditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field means the activity holds no view references after unbind.
    target.tvBasetitleTitle = null;
    target.linearBlack = null;
    target.linearRed = null;
    target.smartRefresh = null;
    target.tvCreditShip = null;
    target.tvCreditPeople = null;
    target.tvCreditCompany = null;
    target.recyclerShip = null;
    target.linearShip = null;
    target.recyclerNature = null;
    target.linearNaturePerson = null;
    target.recyclerLegal = null;
    target.linearLegalPerson = null;
    target.edCreditContent = null;
    target.tvBlackPeopleV = null;
    target.tvBlackShipV = null;
    target.tvRedPeopleV = null;
    target.tvRedShipV = null;
    target.smartRefreshShip = null;
    target.smartRefreshPerson = null;
    target.smartRefreshLegal = null;
    target.tvCreditSearch = null;

    // The anonymous listener captures target, so removing it stops the back-button view from
    // keeping the activity reachable.
    view2131297857.setOnClickListener(null);
    view2131297857 = null;
  }
}
