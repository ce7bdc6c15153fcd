/*
 * Connects ReportEditPassFragment to its inflated layout. It looks up views by id, stores them in
 * the fragment's package-private fields, and sends clicks on the back image and the button to
 * onViewClicked. The fragment creates it through ButterKnife.bind in onCreateView. unbind reverses
 * every assignment and listener, and it may be called only once.
 */
package com.garnevio.ses.activity.report;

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

public class ReportEditPassFragment_ViewBinding implements Unbinder {
  private ReportEditPassFragment target;

  private View ivBasetitleBackView;
  private View btnRegisterView;

  /**
   * Each required lookup throws if its id is missing from source or the view has the wrong type,
   * so the layout must hold all seven ids used here.
   */
  public ReportEditPassFragment_ViewBinding(final ReportEditPassFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
    target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    // The clickable views are kept so unbind can detach their listeners later.
    ivBasetitleBackView = view;
    // A DebouncingOnClickListener drops rapid repeat clicks, so one tap gives one onViewClicked
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBasetitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_title, "field 'tvBasetitleTitle'", TextView.class);
    target.etRegisterName = Utils.findRequiredViewAsType(source, R.id.et_register_name, "field 'etRegisterName'", MClearEditText.class);
    target.etRegisterPwd = Utils.findRequiredViewAsType(source, R.id.et_register_pwd, "field 'etRegisterPwd'", MClearEditText.class);
    target.repeatPwdEdit = Utils.findRequiredViewAsType(source, R.id.repeat_pwd_edit, "field 'repeatPwdEdit'", MClearEditText.class);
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
  public void unbind() {
    ReportEditPassFragment target = this.target;
    // target is nulled before the fields are cleared, so a second unbind call throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBasetitleBack = null;
    target.tvBasetitleTitle = null;
    target.etRegisterName = null;
    target.etRegisterPwd = null;
    target.repeatPwdEdit = null;
    target.btnRegister = null;
    target.empty = null;

    // Removing the listeners stops the views from holding a reference back to the fragment.
    ivBasetitleBackView.setOnClickListener(null);
    ivBasetitleBackView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
  }
}
