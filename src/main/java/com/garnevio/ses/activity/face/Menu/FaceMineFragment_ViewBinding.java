/*
 * Connects FaceMineFragment's view fields to the views under a root and sends clicks on the
 * discharge button to onViewClicked. The constructor looks up each view by id, failing when a
 * required view is missing or has the wrong type. It also keeps the button so unbind can remove
 * its listener. unbind reverses all of this once: it nulls each field it set and the listener, and
 * a second call throws.
 */
package com.garnevio.ses.activity.face.Menu;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevio.ses.R;

import ezy.ui.view.RoundButton;

public class FaceMineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what marks the binding as already cleared.
   */
  private FaceMineFragment target;

  /**
   * Kept apart from the fragment's field because unbind nulls target.btnDischarge before it
   * removes the listener.
   */
  private View btnDischargeView;

  public FaceMineFragment_ViewBinding(final FaceMineFragment target, View source) {
    this.target = target;

    View view;
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvDeptName = Utils.findRequiredViewAsType(source, R.id.tv_dept_name, "field 'tvDeptName'", TextView.class);
    target.rlCenterGr = Utils.findRequiredViewAsType(source, R.id.rl_center_gr, "field 'rlCenterGr'", RelativeLayout.class);
    target.tvShipName = Utils.findRequiredViewAsType(source, R.id.tv_ship_name, "field 'tvShipName'", TextView.class);
    target.tvShipNameVaule = Utils.findRequiredViewAsType(source, R.id.tv_ship_name_vaule, "field 'tvShipNameVaule'", TextView.class);
    target.tvPortName = Utils.findRequiredViewAsType(source, R.id.tv_port_name, "field 'tvPortName'", TextView.class);
    target.tvPortNameVaule = Utils.findRequiredViewAsType(source, R.id.tv_port_name_vaule, "field 'tvPortNameVaule'", TextView.class);
    target.tvDutyTime = Utils.findRequiredViewAsType(source, R.id.tv_duty_time, "field 'tvDutyTime'", TextView.class);
    target.tvDutyTimeVaule = Utils.findRequiredViewAsType(source, R.id.tv_duty_time_vaule, "field 'tvDutyTimeVaule'", TextView.class);
    target.tvDutyName = Utils.findRequiredViewAsType(source, R.id.tv_duty_name, "field 'tvDutyName'", TextView.class);
    target.tvDutyNameVaule = Utils.findRequiredViewAsType(source, R.id.tv_duty_name_vaule, "field 'tvDutyNameVaule'", TextView.class);
    target.tvDutyLocation = Utils.findRequiredViewAsType(source, R.id.tv_duty_location, "field 'tvDutyLocation'", TextView.class);
    target.tvDutyLocationVaule = Utils.findRequiredViewAsType(source, R.id.tv_duty_location_vaule, "field 'tvDutyLocationVaule'", TextView.class);
    target.tvDutyNamesVaule = Utils.findRequiredViewAsType(source, R.id.tv_duty_names_vaule, "field 'tvDutyNamesVaule'", TextView.class);
    // Looked up once as a plain View so the same instance can be cast for the field and also
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.btn_discharge, "field 'btnDischarge' and method 'onViewClicked'");
    target.btnDischarge = Utils.castView(view, R.id.btn_discharge, "field 'btnDischarge'", RoundButton.class);
    btnDischargeView = view;
    // The debouncing listener drops clicks that arrive together, so a quick double tap yields one
    // onViewClicked call rather than two discharge posts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FaceMineFragment target = this.target;
    // Copying target to a local before nulling the field lets a second unbind throw instead of
    // silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserName = null;
    target.tvDeptName = null;
    target.rlCenterGr = null;
    target.tvShipName = null;
    target.tvShipNameVaule = null;
    target.tvPortName = null;
    target.tvPortNameVaule = null;
    target.tvDutyTime = null;
    target.tvDutyTimeVaule = null;
    target.tvDutyName = null;
    target.tvDutyNameVaule = null;
    target.tvDutyLocation = null;
    target.tvDutyLocationVaule = null;
    target.tvDutyNamesVaule = null;
    target.btnDischarge = null;

    // Removing the listener drops the anonymous listener's reference to the fragment along with
    // the button.
    btnDischargeView.setOnClickListener(null);
    btnDischargeView = null;
  }
}
