/*
 * Connects the activity's view fields and click handling to its layout for ButterKnife. The
 * constructor looks up each view by ID in source, stores it in the matching activity field, and
 * routes clicks on the return icon and both tab labels to onClickView. The three clickable views
 * are also kept in this object so unbind can detach their listeners. unbind nulls every field the
 * constructor set and may run only once.
 */
package com.garnevio.ses.activity.face.Insight.report;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;

public class InShipCrewActivity_ViewBinding implements Unbinder {
  private InShipCrewActivity target;

  private View imgCommonReturnView;

  private View tvInOutView;

  private View tvLocalView;

  public InShipCrewActivity_ViewBinding(InShipCrewActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, as onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public InShipCrewActivity_ViewBinding(final InShipCrewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is not found under source; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.img_common_return, "field 'imgCommonReturn' and method 'onClickView'");
    target.imgCommonReturn = Utils.castView(view, R.id.img_common_return, "field 'imgCommonReturn'", ImageView.class);
    imgCommonReturnView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap on a tab does not run onClickView twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    // Views without click handlers are found and cast in one call; a view of another type makes
    // the cast fail with an error naming the field.
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.reportTitleSearch = Utils.findRequiredViewAsType(source, R.id.report_title_search, "field 'reportTitleSearch'", LinearLayout.class);
    target.linearContentTitle = Utils.findRequiredViewAsType(source, R.id.linear_content_title, "field 'linearContentTitle'", LinearLayout.class);
    target.linearVaules = Utils.findRequiredViewAsType(source, R.id.linear_vaules, "field 'linearVaules'", LinearLayout.class);
    target.linearContent = Utils.findRequiredViewAsType(source, R.id.linear_content, "field 'linearContent'", ScrollView.class);
    target.tvShow = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'tvShow'", TextView.class);
    target.emptyShow = Utils.findRequiredViewAsType(source, R.id.empty_show, "field 'emptyShow'", EmptyView.class);
    view = Utils.findRequiredView(source, R.id.tv_inOut, "field 'tvInOut' and method 'onClickView'");
    target.tvInOut = Utils.castView(view, R.id.tv_inOut, "field 'tvInOut'", TextView.class);
    tvInOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_local, "field 'tvLocal' and method 'onClickView'");
    target.tvLocal = Utils.castView(view, R.id.tv_local, "field 'tvLocal'", TextView.class);
    tvLocalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    InShipCrewActivity target = this.target;
    // A second call finds target already null and throws, since the fields below were cleared by
    // the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCommonReturn = null;
    target.tvCommonTitle = null;
    target.reportTitleSearch = null;
    target.linearContentTitle = null;
    target.linearVaules = null;
    target.linearContent = null;
    target.tvShow = null;
    target.emptyShow = null;
    target.tvInOut = null;
    target.tvLocal = null;

    // Removing the listeners drops the anonymous classes' references to target, so the views no
    // longer keep the activity reachable.
    imgCommonReturnView.setOnClickListener(null);
    imgCommonReturnView = null;
    tvInOutView.setOnClickListener(null);
    tvInOutView = null;
    tvLocalView.setOnClickListener(null);
    tvLocalView = null;
  }
}
