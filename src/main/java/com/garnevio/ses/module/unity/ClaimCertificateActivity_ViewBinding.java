/*
 * Connects ClaimCertificateActivity to its layout. It stores the back button, title and send
 * button in the activity's fields and routes clicks on the back and send buttons to OnClickView.
 * Those two clickable views are also kept here so unbind can detach their listeners. unbind clears
 * everything and refuses a second call.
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

public class ClaimCertificateActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; nulled by unbind so a repeat call can be detected.
   */
  private ClaimCertificateActivity target;

  private View view2131297857;

  private View view2131299912;

  @UiThread
  public ClaimCertificateActivity_ViewBinding(ClaimCertificateActivity target) {
    // The window's decor view is the search root, so the content view must be set beforehand.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClaimCertificateActivity_ViewBinding(final ClaimCertificateActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'OnClickView'");
    target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    view2131297857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickView(clicked);
      }
    });
    target.tvBasetitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_title, "field 'tvBasetitleTitle'", TextView.class);
    // This view gets both a field and a click route; if the id is missing, binding fails with this
    // description.
    view = Utils.findRequiredView(source, R.id.tv_claim_sned, "field 'tvClaimSned' and method 'OnClickView'");
    target.tvClaimSned = Utils.castView(view, R.id.tv_claim_sned, "field 'tvClaimSned'", TextView.class);
    view2131299912 = view;
    // The debouncing listener filters rapid repeat taps, which keeps double clicks on the send
    // button from reaching OnClickView twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickView(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClaimCertificateActivity target = this.target;
    // Throws on a repeat call, since the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBasetitleBack = null;
    target.tvBasetitleTitle = null;
    target.tvClaimSned = null;

    // Detaching the listeners drops the anonymous objects that hold the activity, and nulling the
    // fields releases the views.
    view2131297857.setOnClickListener(null);
    view2131297857 = null;
    view2131299912.setOnClickListener(null);
    view2131299912 = null;
  }
}
