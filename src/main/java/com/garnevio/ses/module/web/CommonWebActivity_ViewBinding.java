/*
 * Connects CommonWebActivity's view fields to the views in its layout and wires the back arrow's
 * click to onViewClicked, in the form ButterKnife.bind uses. The one-argument constructor binds
 * against the activity's decor view. The two-argument constructor looks each view up by id and
 * fails when a required view is missing or has the wrong type. unbind clears the fields and the
 * click listener, and a second call throws.
 */
package com.garnevio.ses.module.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;

public class CommonWebActivity_ViewBinding implements Unbinder {
  private CommonWebActivity target;

  private View ivBasetitleBackView;

  public CommonWebActivity_ViewBinding(CommonWebActivity target) {
    // Binding against the decor view requires setContentView to have run already.
    this(target, target.getWindow().getDecorView());
  }

  public CommonWebActivity_ViewBinding(final CommonWebActivity target, View source) {
    this.target = target;

    View view;
    target.empty = Utils.findRequiredViewAsType(source, R.id.gis_detail_empty, "field 'empty'", EmptyView.class);
    view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
    target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    // Kept so that unbind can remove the click listener later.
    ivBasetitleBackView = view;
    // ButterKnife's debouncing listener ignores rapid repeated clicks before passing a click to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llBasetitleRoot = Utils.findRequiredViewAsType(source, R.id.ll_basetitle_root, "field 'llBasetitleRoot'", LinearLayout.class);
    target.tvBasetitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_title, "field 'tvBasetitleTitle'", TextView.class);
    target.wv_gis_content = Utils.findRequiredViewAsType(source, R.id.wv_gis_content, "field 'wv_gis_content'", WebView.class);
  }

  @Override
  public void unbind() {
    CommonWebActivity target = this.target;
    // target is cleared by the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty = null;
    target.ivBasetitleBack = null;
    target.llBasetitleRoot = null;
    target.tvBasetitleTitle = null;
    target.wv_gis_content = null;

    ivBasetitleBackView.setOnClickListener(null);
    ivBasetitleBackView = null;
  }
}
