/*
 * Connects LookCertificateActivity to its layout. It fills four view fields (back button, title,
 * send button and ID input) and routes clicks on the back, send and lookup buttons to OnClickView.
 * The three clickable views are kept here so unbind can remove their listeners. After unbind the
 * activity's view fields are null, and a second call throws.
 */
package com.garnevio.ses.module.unity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevio.ses.R;

public class LookCertificateActivity_ViewBinding implements Unbinder {
  private LookCertificateActivity target;

  private View view2131297857;

  private View view2131300085;

  private View view2131300318;

  @UiThread
  public LookCertificateActivity_ViewBinding(LookCertificateActivity target) {
    // Searches the activity's whole decor view, which requires the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookCertificateActivity_ViewBinding(final LookCertificateActivity target, View source) {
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
    view = Utils.findRequiredView(source, R.id.tv_looksend, "field 'tvLooksend' and method 'OnClickView'");
    target.tvLooksend = Utils.castView(view, R.id.tv_looksend, "field 'tvLooksend'", TextView.class);
    view2131300085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickView(clicked);
      }
    });
    // The input field gets no listener; its text is read only when the lookup button is clicked.
    target.etCardNo = Utils.findRequiredViewAsType(source, R.id.et_cardNo, "field 'etCardNo'", EditText.class);
    // The lookup button has a click route but no field in the activity.
    view = Utils.findRequiredView(source, R.id.tv_toLook, "method 'OnClickView'");
    view2131300318 = view;
    // Each listener hands the clicked view to OnClickView, which picks the action from its id.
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
    LookCertificateActivity target = this.target;
    // A repeat call throws because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBasetitleBack = null;
    target.tvBasetitleTitle = null;
    target.tvLooksend = null;
    target.etCardNo = null;

    // After the listeners are removed, these views no longer hold a path back to the activity.
    view2131297857.setOnClickListener(null);
    view2131297857 = null;
    view2131300085.setOnClickListener(null);
    view2131300085 = null;
    view2131300318.setOnClickListener(null);
    view2131300318 = null;
  }
}
