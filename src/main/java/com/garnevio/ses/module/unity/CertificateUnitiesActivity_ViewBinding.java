/*
 * Connects CertificateUnitiesActivity to its layout. It looks up five views under a root view and
 * stores them in the activity's fields. Four of them get a click listener that forwards to
 * OnClicView. The view references kept here let unbind later clear those fields and detach the
 * listeners, and a binding can be unbound only once.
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

public class CertificateUnitiesActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private CertificateUnitiesActivity target;

  /**
   * Holds the back button so unbind can remove its click listener.
   */
  private View view2131297857;

  /**
   * These three fields keep the claim, look and check buttons for the same reason.
   */
  private View view2131299735;

  private View view2131299736;

  private View view2131299734;

  @UiThread
  public CertificateUnitiesActivity_ViewBinding(CertificateUnitiesActivity target) {
    // Binds against the window's decor view, so the whole activity layout is searched; the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificateUnitiesActivity_ViewBinding(final CertificateUnitiesActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails with this description if the id is missing from the layout, so a layout change that
    // drops a view breaks at binding time rather than at click time.
    view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'OnClicView'");
    target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    view2131297857 = view;
    // The debouncing listener filters rapid repeat clicks before calling doClick, which passes the
    // clicked view on so OnClicView can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClicView(clicked);
      }
    });
    target.tvBasetitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_title, "field 'tvBasetitleTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.t_Claim, "field 'tClaim' and method 'OnClicView'");
    target.tClaim = Utils.castView(view, R.id.t_Claim, "field 'tClaim'", TextView.class);
    view2131299735 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClicView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.t_Look, "field 'tLook' and method 'OnClicView'");
    target.tLook = Utils.castView(view, R.id.t_Look, "field 'tLook'", TextView.class);
    view2131299736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClicView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.t_Check, "field 'tCheck' and method 'OnClicView'");
    target.tCheck = Utils.castView(view, R.id.t_Check, "field 'tCheck'", TextView.class);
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
    CertificateUnitiesActivity target = this.target;
    // A second unbind throws here instead of silently doing nothing, because the first one left
    // target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBasetitleBack = null;
    target.tvBasetitleTitle = null;
    target.tClaim = null;
    target.tLook = null;
    target.tCheck = null;

    // Each listener is removed and each view reference dropped, so these views no longer reach the
    // activity through the anonymous listeners.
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
