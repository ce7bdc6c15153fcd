/*
 * Connects CheckRecordDetailActivity's annotated fields to its layout views, routes back-arrow
 * clicks to OnClickView, and clears all of this on unbind. The back arrow is the only view with a
 * click handler, so it is the one view this class keeps for removing its listener. The other four
 * views are found by id and cast in one step with findRequiredViewAsType. The one-argument
 * constructor searches from the window's decor view, so the content view has to be set first, as
 * onCreate does.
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
import com.jude.easyrecyclerview.EasyRecyclerView;

public class CheckRecordDetailActivity_ViewBinding implements Unbinder {
  private CheckRecordDetailActivity target;

  /**
   * Kept only so unbind can remove the back arrow's click listener.
   */
  private View view2131297857;

  @UiThread
  public CheckRecordDetailActivity_ViewBinding(CheckRecordDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckRecordDetailActivity_ViewBinding(final CheckRecordDetailActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'OnClickView'");
    target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    view2131297857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.tvBasetitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_title, "field 'tvBasetitleTitle'", TextView.class);
    target.eDetailRecyclerView = Utils.findRequiredViewAsType(source, R.id.e_detail_recyclerView, "field 'eDetailRecyclerView'", EasyRecyclerView.class);
    target.tvShow = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'tvShow'", TextView.class);
    target.eEmpty = Utils.findRequiredViewAsType(source, R.id.e_empty, "field 'eEmpty'", EmptyView.class);
  }

  @Override
  public void unbind() {
    CheckRecordDetailActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBasetitleBack = null;
    target.tvBasetitleTitle = null;
    target.eDetailRecyclerView = null;
    target.tvShow = null;
    target.eEmpty = null;

    // Removing the listener drops the click callback that refers back to the activity.
    view2131297857.setOnClickListener(null);
    view2131297857 = null;
  }
}
