/*
 * Connects CNBookActivity's annotated fields and its click handler to the views of its layout, and
 * undoes that link on unbind. The one-argument constructor uses the window's decor view as the
 * search root, so the activity's content view must be set first, as onCreate does before
 * ButterKnife.bind. Each required view is found by id, cast to the field's type and stored on the
 * target. The four clickable views also get a debouncing listener that forwards to OnClickView,
 * and they are kept in this class's fields so unbind can detach those listeners.
 */
package com.garnevio.ses.activity.face.Insight;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;

public class CNBookActivity_ViewBinding implements Unbinder {
  private CNBookActivity target;

  /**
   * These view fields exist only so unbind can clear the click listeners; the upload button has no
   * field on the activity and is held only here.
   */
  private View view2131297857;

  private View view2131296618;

  private View view2131297791;

  private View view2131297789;

  @UiThread
  public CNBookActivity_ViewBinding(CNBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CNBookActivity_ViewBinding(final CNBookActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and the description string names the
    // field and method that needed it.
    view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'OnClickView'");
    target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    view2131297857 = view;
    // DebouncingOnClickListener ignores a repeat click until the main thread re-enables clicks, so
    // a fast double tap reaches OnClickView only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.tvBasetitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_title, "field 'tvBasetitleTitle'", TextView.class);
    target.tvCnbookName = Utils.findRequiredViewAsType(source, R.id.tv_cnbook_name, "field 'tvCnbookName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_content, "field 'imgContent' and method 'OnClickView'");
    target.imgContent = Utils.castView(view, R.id.img_content, "field 'imgContent'", ImageView.class);
    view2131297791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'OnClickView'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    view2131297789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.emptyCnbook = Utils.findRequiredViewAsType(source, R.id.empty_cnbook, "field 'emptyCnbook'", EmptyView.class);
    // The upload button is looked up but not stored on the activity, because only its click is
    // bound.
    view = Utils.findRequiredView(source, R.id.btn_upload, "method 'OnClickView'");
    view2131296618 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CNBookActivity target = this.target;
    // unbind works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBasetitleBack = null;
    target.tvBasetitleTitle = null;
    target.tvCnbookName = null;
    target.imgContent = null;
    target.imgClose = null;
    target.emptyCnbook = null;

    // Removing the listeners stops the views from holding the click callbacks that refer back to
    // the activity.
    view2131297857.setOnClickListener(null);
    view2131297857 = null;
    view2131297791.setOnClickListener(null);
    view2131297791 = null;
    view2131297789.setOnClickListener(null);
    view2131297789 = null;
    view2131296618.setOnClickListener(null);
    view2131296618 = null;
  }
}
