/*
 * Connects EmploymentDetailsActivity's view fields to the views in its layout, under ButterKnife's
 * Unbinder contract. It also routes clicks on two of those views to the activity's onClickView.
 * The constructor looks up every field by id inside a source view and casts it to the field's
 * declared type. unbind reverses this by clearing the fields and removing the two click listeners.
 * Binding must happen after the layout is set, and unbind may run only once per instance.
 */
package com.garnevio.ses.activity.face.Insight;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
 * Binds EmploymentDetailsActivity's @BindView fields and routes the back icon and the area
 * button to onClickView, as the other checked-in _ViewBinding classes do (this one was missing,
 * so ButterKnife.bind left every field null).
 */
public class EmploymentDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can clear the fields. unbind sets it to null, and that null also marks the
   * bindings as already cleared.
   */
  private EmploymentDetailsActivity target;

  /**
   * The two clickable views are kept here, apart from the target's fields. This lets unbind detach
   * their listeners after the target fields have been nulled.
   */
  private View ivBasetitleBackView;
  private View rbEaraChoiceView;

  @UiThread
  public EmploymentDetailsActivity_ViewBinding(EmploymentDetailsActivity target) {
    // The search starts from the window's decor view, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmploymentDetailsActivity_ViewBinding(final EmploymentDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and its message includes this
    // description. A layout that lacks the id therefore fails at bind time, naming the field and
    // method, instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onClickView'");
    target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    ivBasetitleBackView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled on the
    // main thread, so a fast double tap reaches onClickView once. The clicked view is passed
    // through as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // findRequiredViewAsType combines the lookup with a cast. A view of a different class under
    // this id fails here, and the message names the field.
    target.tvBasetitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_title, "field 'tvBasetitleTitle'", TextView.class);
    target.recEmploymentDetails = Utils.findRequiredViewAsType(source, R.id.rec_employment_details, "field 'recEmploymentDetails'", EasyRecyclerView.class);
    target.rbEmploymentSubmit = Utils.findRequiredViewAsType(source, R.id.rb_employment_submit, "field 'rbEmploymentSubmit'", RoundButton.class);
    target.spinnerDuty = Utils.findRequiredViewAsType(source, R.id.spinner_duty, "field 'spinnerDuty'", NiceSpinner.class);
    target.spinnerPort = Utils.findRequiredViewAsType(source, R.id.spinner_port, "field 'spinnerPort'", NiceSpinner.class);
    target.emptyMentDetails = Utils.findRequiredViewAsType(source, R.id.empty_ment_details, "field 'emptyMentDetails'", EmptyView.class);
    target.tvApplyVaule = Utils.findRequiredViewAsType(source, R.id.tv_apply_vaule, "field 'tvApplyVaule'", TextView.class);
    target.tvRegulationVaule = Utils.findRequiredViewAsType(source, R.id.tv_regulation_vaule, "field 'tvRegulationVaule'", TextView.class);
    target.tvEffectiveVaule = Utils.findRequiredViewAsType(source, R.id.tv_effective_vaule, "field 'tvEffectiveVaule'", TextView.class);
    target.tvIssuingAuthorityVaule = Utils.findRequiredViewAsType(source, R.id.tv_issuing_authority_vaule, "field 'tvIssuingAuthorityVaule'", TextView.class);
    target.tvIssueDateVaule = Utils.findRequiredViewAsType(source, R.id.tv_issue_date_vaule, "field 'tvIssueDateVaule'", TextView.class);
    // Field names do not always match their ids. shipMsg is bound from choice_port, and further
    // down choiceShipName is bound from choice_stateship.
    target.shipMsg = Utils.findRequiredViewAsType(source, R.id.choice_port, "field 'shipMsg'", TextView.class);
    target.rGroup = Utils.findRequiredViewAsType(source, R.id.r_group, "field 'rGroup'", RadioGroup.class);
    target.rbYes = Utils.findRequiredViewAsType(source, R.id.rb_yes, "field 'rbYes'", RadioButton.class);
    target.rbNo = Utils.findRequiredViewAsType(source, R.id.rb_no, "field 'rbNo'", RadioButton.class);
    target.choiceNameVaule = Utils.findRequiredViewAsType(source, R.id.choice_name_vaule, "field 'choiceNameVaule'", TextView.class);
    target.choiceMmsiVaule = Utils.findRequiredViewAsType(source, R.id.choice_mmsi_vaule, "field 'choiceMmsiVaule'", TextView.class);
    target.choiceTypeVaule = Utils.findRequiredViewAsType(source, R.id.choice_type_vaule, "field 'choiceTypeVaule'", TextView.class);
    target.choiceTonVaule = Utils.findRequiredViewAsType(source, R.id.choice_ton_vaule, "field 'choiceTonVaule'", TextView.class);
    target.relativeTon = Utils.findRequiredViewAsType(source, R.id.relative_Ton, "field 'relativeTon'", RelativeLayout.class);
    target.choicePowerVaule = Utils.findRequiredViewAsType(source, R.id.choice_power_vaule, "field 'choicePowerVaule'", TextView.class);
    target.relativePower = Utils.findRequiredViewAsType(source, R.id.relative_power, "field 'relativePower'", RelativeLayout.class);
    target.choiceHnVaule = Utils.findRequiredViewAsType(source, R.id.choice_hn_vaule, "field 'choiceHnVaule'", TextView.class);
    // The second clickable view. It calls the same onClickView as the back icon, so that method
    // receives both views.
    view = Utils.findRequiredView(source, R.id.rb_eara_choice, "field 'rbEaraChoice' and method 'onClickView'");
    target.rbEaraChoice = Utils.castView(view, R.id.rb_eara_choice, "field 'rbEaraChoice'", RoundButton.class);
    rbEaraChoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.tvEaraContent = Utils.findRequiredViewAsType(source, R.id.tv_eara_content, "field 'tvEaraContent'", TextView.class);
    target.linearEmployment = Utils.findRequiredViewAsType(source, R.id.linear_employment, "field 'linearEmployment'", LinearLayout.class);
    target.linearPerson = Utils.findRequiredViewAsType(source, R.id.linear_person, "field 'linearPerson'", LinearLayout.class);
    target.choiceShipName = Utils.findRequiredViewAsType(source, R.id.choice_stateship, "field 'choiceShipName'", TextView.class);
  }

  @Override
  public void unbind() {
    EmploymentDetailsActivity target = this.target;
    // A second call to unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so from this point the instance counts as unbound.
    this.target = null;

    target.ivBasetitleBack = null;
    target.tvBasetitleTitle = null;
    target.recEmploymentDetails = null;
    target.rbEmploymentSubmit = null;
    target.spinnerDuty = null;
    target.spinnerPort = null;
    target.emptyMentDetails = null;
    target.tvApplyVaule = null;
    target.tvRegulationVaule = null;
    target.tvEffectiveVaule = null;
    target.tvIssuingAuthorityVaule = null;
    target.tvIssueDateVaule = null;
    target.shipMsg = null;
    target.rGroup = null;
    target.rbYes = null;
    target.rbNo = null;
    target.choiceNameVaule = null;
    target.choiceMmsiVaule = null;
    target.choiceTypeVaule = null;
    target.choiceTonVaule = null;
    target.relativeTon = null;
    target.choicePowerVaule = null;
    target.relativePower = null;
    target.choiceHnVaule = null;
    target.rbEaraChoice = null;
    target.tvEaraContent = null;
    target.linearEmployment = null;
    target.linearPerson = null;
    target.choiceShipName = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which refer
    // back to the activity.
    ivBasetitleBackView.setOnClickListener(null);
    ivBasetitleBackView = null;
    rbEaraChoiceView.setOnClickListener(null);
    rbEaraChoiceView = null;
  }
}
