/*
 * Binds FileShowActivity's four view fields by id under a source view, which defaults to the
 * window's decor view. Debounced clicks on the back arrow go to onViewClicked. unbind nulls those
 * fields, removes the click listener and clears the target, so calling it again throws
 * IllegalStateException.
 */
package com.garnevio.ses.activity.admin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.garnevio.ses.R;

public class FileShowActivity_ViewBinding implements Unbinder {
  private FileShowActivity target;

  /**
   * Held so unbind can clear the listener after target.ivBasetitleBack has been nulled.
   */
  private View ivBasetitleBackView;

  @UiThread
  public FileShowActivity_ViewBinding(FileShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileShowActivity_ViewBinding(final FileShowActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all four views.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", RelativeLayout.class);
    target.PdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'PdfView'", PDFView.class);
    view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
    target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    ivBasetitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBasetitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_title, "field 'tvBasetitleTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    // Once PdfView is null, the activity's handler skips loading a download result that arrives
    // after unbinding.
    target.PdfView = null;
    target.ivBasetitleBack = null;
    target.tvBasetitleTitle = null;

    ivBasetitleBackView.setOnClickListener(null);
    ivBasetitleBackView = null;
  }
}
