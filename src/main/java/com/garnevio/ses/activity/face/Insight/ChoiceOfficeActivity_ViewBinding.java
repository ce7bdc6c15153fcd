/*
 * Binds the views of ChoiceOfficeActivity's layout to that activity's fields and routes clicks on
 * the back icon to its onClickView method. The constructor looks up each view by id under the
 * source view, checks its type and stores it on the target. The back view is also kept in
 * view7f090641 so that unbind can detach its listener. unbind must follow the constructor and may
 * run only once: it drops the target reference, nulls every bound field on the activity and
 * finally removes the click listener.
 */
package com.garnevio.ses.activity.face.Insight;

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

public class ChoiceOfficeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first thing in unbind; a null here is how a second unbind
   * call is detected.
   */
  private ChoiceOfficeActivity target;

  /**
   * Holds the only view that gets a listener here, so unbind can reach it after the activity's own
   * field has been nulled.
   */
  private View view7f090641;

  /**
   * Searches the whole window by starting at the decor view, so the activity's content view must
   * already be set when this runs.
   */
  public ChoiceOfficeActivity_ViewBinding(ChoiceOfficeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChoiceOfficeActivity_ViewBinding(final ChoiceOfficeActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception whose message uses this description when the id is absent; the view
    // is not optional.
    view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onClickView'");
    target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    view7f090641 = view;
    // The debouncing listener swallows a second tap that lands before the first one's dispatch has
    // finished, so onClickView does not run twice for a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // Each lookup both finds and casts the view; a view of another type under the id fails here
    // instead of failing later in the activity.
    target.tvBasetitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_title, "field 'tvBasetitleTitle'", TextView.class);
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
    // The list view is bound like the text views; filling it with data and choosing between it and
    // emptyOffice is left to the activity.
    target.recMatchingStaff = Utils.findRequiredViewAsType(source, R.id.rec_matching_staff, "field 'recMatchingStaff'", EasyRecyclerView.class);
    target.tvOperation = Utils.findRequiredViewAsType(source, R.id.tv_operation, "field 'tvOperation'", TextView.class);
    target.emptyOffice = Utils.findRequiredViewAsType(source, R.id.empty_office, "field 'emptyOffice'", EmptyView.class);
    target.linearPerson = Utils.findRequiredViewAsType(source, R.id.linear_person, "field 'linearPerson'", LinearLayout.class);
    target.officeShow = Utils.findRequiredViewAsType(source, R.id.office_show, "field 'officeShow'", TextView.class);
    target.linearEmployment = Utils.findRequiredViewAsType(source, R.id.linear_employment, "field 'linearEmployment'", LinearLayout.class);
    target.tvApplyVaule = Utils.findRequiredViewAsType(source, R.id.tv_apply_vaule, "field 'tvApplyVaule'", TextView.class);
    target.tvRegulationVaule = Utils.findRequiredViewAsType(source, R.id.tv_regulation_vaule, "field 'tvRegulationVaule'", TextView.class);
    target.tvEffectiveVaule = Utils.findRequiredViewAsType(source, R.id.tv_effective_vaule, "field 'tvEffectiveVaule'", TextView.class);
    target.tvIssueDateVaule = Utils.findRequiredViewAsType(source, R.id.tv_issue_date_vaule, "field 'tvIssueDateVaule'", TextView.class);
    target.tvIssuingAuthorityVaule = Utils.findRequiredViewAsType(source, R.id.tv_issuing_authority_vaule, "field 'tvIssuingAuthorityVaule'", TextView.class);
  }

  @Override
  public void unbind() {
    ChoiceOfficeActivity target = this.target;
    // A second call throws instead of silently nulling fields on an activity that may already have
    // been bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer keeps the
    // activity alive.
    this.target = null;

    target.ivBasetitleBack = null;
    target.tvBasetitleTitle = null;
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
    target.recMatchingStaff = null;
    target.tvOperation = null;
    target.emptyOffice = null;
    target.linearPerson = null;
    target.officeShow = null;
    target.linearEmployment = null;
    target.tvApplyVaule = null;
    target.tvRegulationVaule = null;
    target.tvEffectiveVaule = null;
    target.tvIssueDateVaule = null;
    target.tvIssuingAuthorityVaule = null;

    // The anonymous listener captured the final target parameter, so removing it is what lets the
    // back view stop referencing the activity.
    view7f090641.setOnClickListener(null);
    view7f090641 = null;
  }
}
