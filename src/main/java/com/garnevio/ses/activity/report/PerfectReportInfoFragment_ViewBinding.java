/*
 * Connects PerfectReportInfoFragment's view fields to views found by id in the inflated root, and
 * routes clicks on the back icon and register button to onViewClicked. The constructor does all
 * lookups, and unbind undoes them. The fragment calls unbind once, from onDestroyView.
 */
package com.garnevio.ses.activity.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;
import com.maning.library.MClearEditText;

/**
 * Keeps the target and both clickable views so unbind can null the fields and detach the
 * listeners.
 */
public class PerfectReportInfoFragment_ViewBinding implements Unbinder {
  private PerfectReportInfoFragment target;

  private View ivBasetitleBackView;
  private View btnRegisterView;

  @UiThread
  public PerfectReportInfoFragment_ViewBinding(final PerfectReportInfoFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, naming both the field and the method in the
    // message.
    view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
    target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    ivBasetitleBackView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // released on the main thread, so a quick double tap triggers onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBasetitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_title, "field 'tvBasetitleTitle'", TextView.class);
    target.etShipname = Utils.findRequiredViewAsType(source, R.id.tv_shipname, "field 'etShipname'", TextView.class);
    target.etMmsi = Utils.findRequiredViewAsType(source, R.id.et_mmsi, "field 'etMmsi'", MClearEditText.class);
    target.etShipid = Utils.findRequiredViewAsType(source, R.id.et_shipid, "field 'etShipid'", MClearEditText.class);
    target.etShipOwner = Utils.findRequiredViewAsType(source, R.id.et_ship_owner, "field 'etShipOwner'", MClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.empty = Utils.findRequiredViewAsType(source, R.id.e_empty, "field 'empty'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PerfectReportInfoFragment target = this.target;
    // Nulling target first makes any later unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBasetitleBack = null;
    target.tvBasetitleTitle = null;
    target.etShipname = null;
    target.etMmsi = null;
    target.etShipid = null;
    target.etShipOwner = null;
    target.btnRegister = null;
    target.empty = null;

    // Removing the listeners stops the views from keeping the fragment reachable after unbind.
    ivBasetitleBackView.setOnClickListener(null);
    ivBasetitleBackView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
  }
}
