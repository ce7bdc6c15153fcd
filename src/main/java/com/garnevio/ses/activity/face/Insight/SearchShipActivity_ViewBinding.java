/*
 * Connects SearchShipActivity to its layout. It looks up each annotated view by id from the decor
 * view, or from a given root, and casts it into the activity's field. It routes clicks on the back
 * area and the search button to onClickView. unbind later nulls those fields and removes both
 * listeners; it may run only once.
 */
package com.garnevio.ses.activity.face.Insight;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beardedhen.androidbootstrap.BootstrapEditText;
import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class SearchShipActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a second unbind call is detected.
   */
  private SearchShipActivity target;

  /**
   * Kept so unbind can detach the click listeners from these two views after the activity's fields
   * are nulled.
   */
  private View linearBackClick;
  private View linearSearchShipClick;

  @UiThread
  public SearchShipActivity_ViewBinding(SearchShipActivity target) {
    // This constructor is used by ButterKnife.bind(activity), with the window's decor view as the
    // search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchShipActivity_ViewBinding(final SearchShipActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, so a renamed or removed view
    // fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.linear_back, "field 'linearBack' and method 'onClickView'");
    target.linearBack = Utils.castView(view, R.id.linear_back, "field 'linearBack'", LinearLayout.class);
    linearBackClick = view;
    // ButterKnife's debouncing listener drops a repeated click that arrives before the first one
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // Views without click handlers are looked up and cast in one step.
    target.beditName = Utils.findRequiredViewAsType(source, R.id.bedit_name, "field 'beditName'", BootstrapEditText.class);
    target.linearSearch = Utils.findRequiredViewAsType(source, R.id.linear_search, "field 'linearSearch'", LinearLayout.class);
    target.recSearch = Utils.findRequiredViewAsType(source, R.id.rec_search, "field 'recSearch'", EasyRecyclerView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_search_ship, "field 'linearSearchShip' and method 'onClickView'");
    target.linearSearchShip = Utils.castView(view, R.id.linear_search_ship, "field 'linearSearchShip'", LinearLayout.class);
    linearSearchShipClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.searchShow = Utils.findRequiredViewAsType(source, R.id.search_show, "field 'searchShow'", TextView.class);
    target.searchEmpty = Utils.findRequiredViewAsType(source, R.id.search_empty, "field 'searchEmpty'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchShipActivity target = this.target;
    // A second unbind call throws instead of failing on the already-cleared listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearBack = null;
    target.beditName = null;
    target.linearSearch = null;
    target.recSearch = null;
    target.imgBack = null;
    target.linearSearchShip = null;
    target.searchShow = null;
    target.searchEmpty = null;

    // Removing the listeners breaks the link from the views back to the activity through the
    // anonymous listeners.
    linearBackClick.setOnClickListener(null);
    linearBackClick = null;
    linearSearchShipClick.setOnClickListener(null);
    linearSearchShipClick = null;
  }
}
