/*
 * Connects CertificateUnitiesShipActivity to its layout. It stores the back button, title and
 * spinner in the activity's fields and attaches click listeners that forward to OnClicView. Three
 * more views, found by the claim, look and check ids, get listeners but no field, so the layout
 * must still contain them or binding fails. unbind clears the fields and listeners and may be
 * called once only.
 */
package com.garnevio.ses.module.unity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevio.ses.R;

import org.angmarch.views.NiceSpinner;

public class CertificateUnitiesShipActivity_ViewBinding implements Unbinder {
  private CertificateUnitiesShipActivity target;

  private View view2131297857;

  private View view2131299735;

  private View view2131299736;

  private View view2131299734;

  @UiThread
  public CertificateUnitiesShipActivity_ViewBinding(CertificateUnitiesShipActivity target) {
    // Searches the whole window's decor view, so setContentView has to have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificateUnitiesShipActivity_ViewBinding(final CertificateUnitiesShipActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'OnClicView'");
    target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    view2131297857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClicView(clicked);
      }
    });
    target.tvBasetitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_title, "field 'tvBasetitleTitle'", TextView.class);
    // The spinner is only stored; its item clicks are wired by the activity itself, not here.
    target.spinnerShip = Utils.findRequiredViewAsType(source, R.id.spinner_ship, "field 'spinnerShip'", NiceSpinner.class);
    // Only a listener is attached to this view; the activity declares no field for it.
    view = Utils.findRequiredView(source, R.id.t_Claim, "method 'OnClicView'");
    view2131299735 = view;
    // Every listener forwards the clicked view, so OnClicView decides by id what happens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClicView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.t_Look, "method 'OnClicView'");
    view2131299736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClicView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.t_Check, "method 'OnClicView'");
    view2131299734 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClicView(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificateUnitiesShipActivity target = this.target;
    // Throws on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBasetitleBack = null;
    target.tvBasetitleTitle = null;
    target.spinnerShip = null;

    // All four kept views lose their listeners, including the three with no activity field.
    view2131297857.setOnClickListener(null);
    view2131297857 = null;
    view2131299735.setOnClickListener(null);
    view2131299735 = null;
    view2131299736.setOnClickListener(null);
    view2131299736 = null;
    view2131299734.setOnClickListener(null);
    view2131299734 = null;
  }
}
