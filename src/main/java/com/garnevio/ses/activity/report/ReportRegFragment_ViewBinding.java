/*
 * Binds a ReportRegFragment to the views under a given root: the constructor looks up each
 * required view by id, casts it into the matching fragment field, and sends clicks on the back
 * icon and the register button to the fragment's onViewClicked. unbind later nulls every field it
 * set and detaches both click listeners. The constructor has to finish before unbind is called,
 * and unbind works once only, because after it target is null and a second call throws.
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

public class ReportRegFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind so the fragment's fields can be cleared; null afterwards marks the bindings
   * as already released.
   */
  private ReportRegFragment target;

  /**
   * Keeps the clickable view itself, so unbind can still remove its listener after the fragment's
   * field has been set to null.
   */
  private View view2131297857;

  private View view2131296569;

  @UiThread
  public ReportRegFragment_ViewBinding(final ReportRegFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source; the description string only
    // feeds that error message, so a layout lacking any of these views fails here rather than
    // later with a null field.
    view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
    target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    view2131297857 = view;
    // Both clickable views call the same onViewClicked, so the fragment has to tell them apart by
    // the clicked view; the debouncing listener drops rapid repeat clicks so one tap reaches it
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvBasetitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_title, "field 'tvBasetitleTitle'", TextView.class);
    target.etRegisterName = Utils.findRequiredViewAsType(source, R.id.et_register_name, "field 'etRegisterName'", MClearEditText.class);
    target.etRegisterPwd = Utils.findRequiredViewAsType(source, R.id.et_register_pwd, "field 'etRegisterPwd'", MClearEditText.class);
    target.repeatPwdEdit = Utils.findRequiredViewAsType(source, R.id.repeat_pwd_edit, "field 'repeatPwdEdit'", MClearEditText.class);
    target.etShipname = Utils.findRequiredViewAsType(source, R.id.et_shipname, "field 'etShipname'", MClearEditText.class);
    target.etMmsi = Utils.findRequiredViewAsType(source, R.id.et_mmsi, "field 'etMmsi'", MClearEditText.class);
    target.etShipid = Utils.findRequiredViewAsType(source, R.id.et_shipid, "field 'etShipid'", MClearEditText.class);
    target.etShipOwner = Utils.findRequiredViewAsType(source, R.id.et_ship_owner, "field 'etShipOwner'", MClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    view2131296569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.empty = Utils.findRequiredViewAsType(source, R.id.e_empty, "field 'empty'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportRegFragment target = this.target;
    // Turns a second unbind into a clear error instead of a null dereference on the
    // already-cleared view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above trips on any later call, even if the nulling
    // that follows were interrupted.
    this.target = null;

    target.ivBasetitleBack = null;
    target.tvBasetitleTitle = null;
    target.etRegisterName = null;
    target.etRegisterPwd = null;
    target.repeatPwdEdit = null;
    target.etShipname = null;
    target.etMmsi = null;
    target.etShipid = null;
    target.etShipOwner = null;
    target.btnRegister = null;
    target.empty = null;

    // Listeners are removed through the kept views because the fragment fields pointing at them
    // were just nulled.
    view2131297857.setOnClickListener(null);
    view2131297857 = null;
    view2131296569.setOnClickListener(null);
    view2131296569 = null;
  }
}
