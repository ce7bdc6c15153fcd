/*
 * Connects SelfCheckActivity to its layout. It looks up the back icon, title, tab strip, pager and
 * empty view by id and stores them in the activity's fields, and it routes clicks on the back icon
 * to onClikView. unbind nulls those fields and removes the listener, and it may run only once.
 */
package com.garnevio.ses.activity.face.Insight;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.module.ui.NoSrcollViewPage;

public class SelfCheckActivity_ViewBinding implements Unbinder {
  private SelfCheckActivity target;

  private View ivBasetitleBackClick;

  @UiThread
  public SelfCheckActivity_ViewBinding(SelfCheckActivity target) {
    // ButterKnife.bind(activity) uses this constructor, with the window's decor view as the root
    // for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelfCheckActivity_ViewBinding(final SelfCheckActivity target, View source) {
    this.target = target;

    View view;
    // The back icon is the only view with a click handler, so it alone is found first as a plain
    // View and then cast.
    view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onClikView'");
    target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    ivBasetitleBackClick = view;
    // ButterKnife's debouncing listener drops a repeated tap that arrives before the first has
    // been handled, so finish is not triggered twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClikView(p0);
      }
    });
    target.tvBasetitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_title, "field 'tvBasetitleTitle'", TextView.class);
    target.stlLayout = Utils.findRequiredViewAsType(source, R.id.stl_layout, "field 'stlLayout'", CommonTabLayout.class);
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", NoSrcollViewPage.class);
    target.eEmpty = Utils.findRequiredViewAsType(source, R.id.e_empty, "field 'eEmpty'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfCheckActivity target = this.target;
    // The target is cleared first so that a second call throws here instead of touching views that
    // are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBasetitleBack = null;
    target.tvBasetitleTitle = null;
    target.stlLayout = null;
    target.vpPager = null;
    target.eEmpty = null;

    // Removing the listener breaks the link from the back icon to the activity held by the
    // anonymous listener.
    ivBasetitleBackClick.setOnClickListener(null);
    ivBasetitleBackClick = null;
  }
}
