/*
 * Finds the views of UpdatePartnerActivity by id, stores them in its fields and sends clicks on
 * the back arrow and the confirm layout to its onViewClicked. Every lookup is required, so
 * construction must come after the layout is set. unbind must run only once afterwards, to drop
 * the field references and the listeners.
 */
package com.garnevio.ses.activity.littletraffic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beardedhen.androidbootstrap.BootstrapEditText;
import com.garnevio.ses.R;

/**
 * Binds the views of UpdatePartnerActivity and wires their clicks, in the form of the checked-in
 * ButterKnife bindings (this class had none, so its @BindView fields stayed empty).
 */
public class UpdatePartnerActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind is detected.
   */
  private UpdatePartnerActivity target;

  /**
   * Kept only so unbind can detach the listeners, which hold the activity.
   */
  private View viewIvBasetitleBack;
  private View viewLayUpdateConfirm;

  @UiThread
  public UpdatePartnerActivity_ViewBinding(UpdatePartnerActivity target) {
    // Searches the whole window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePartnerActivity_ViewBinding(final UpdatePartnerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description in its message when the id is missing, so a
    // layout without it fails at bind time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
    target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    viewIvBasetitleBack = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBasetitleBack = Utils.findRequiredViewAsType(source, R.id.ll_basetitle_back, "field 'llBasetitleBack'", LinearLayout.class);
    target.tvBasetitleBack = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_back, "field 'tvBasetitleBack'", TextView.class);
    target.tvBasetitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_title, "field 'tvBasetitleTitle'", TextView.class);
    target.tePartnerName = Utils.findRequiredViewAsType(source, R.id.te_partner_name, "field 'tePartnerName'", BootstrapEditText.class);
    target.etPartnerIdCard = Utils.findRequiredViewAsType(source, R.id.et_partner_id_card, "field 'etPartnerIdCard'", BootstrapEditText.class);
    target.etPartnerPhone = Utils.findRequiredViewAsType(source, R.id.et_partner_phone, "field 'etPartnerPhone'", BootstrapEditText.class);
    view = Utils.findRequiredView(source, R.id.lay_update_confirm, "field 'layUpdateConfirm' and method 'onViewClicked'");
    target.layUpdateConfirm = Utils.castView(view, R.id.lay_update_confirm, "field 'layUpdateConfirm'", LinearLayout.class);
    viewLayUpdateConfirm = view;
    // Both listeners call the same onViewClicked with the clicked view, which is how the activity
    // tells back and confirm apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePartnerActivity target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields by the activity sees null.
    target.ivBasetitleBack = null;
    target.llBasetitleBack = null;
    target.tvBasetitleBack = null;
    target.tvBasetitleTitle = null;
    target.tePartnerName = null;
    target.etPartnerIdCard = null;
    target.etPartnerPhone = null;
    target.layUpdateConfirm = null;

    // Removing the listener cuts the link from the view back to the activity through the anonymous
    // listener.
    viewIvBasetitleBack.setOnClickListener(null);
    viewIvBasetitleBack = null;
    viewLayUpdateConfirm.setOnClickListener(null);
    viewLayUpdateConfirm = null;
  }
}
