/*
 * ButterKnife binding for UnityActivity. The constructor finds the two rows, the back image and
 * the title, and stores them in the activity. For the three clickable views it also keeps the view
 * and sets a debouncing listener that forwards to OnClickView. unbind nulls the activity's fields,
 * then detaches and forgets those three listeners, and can succeed only once.
 */
package com.garnevio.ses.module.unity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevio.ses.R;

public class UnityActivity_ViewBinding implements Unbinder {
  private UnityActivity target;

  /**
   * These copies let unbind remove listeners even after the activity's fields were nulled.
   */
  private View linearShipView;
  private View linearPeopleView;
  private View ivBasetitleBackView;

  @UiThread
  public UnityActivity_ViewBinding(UnityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnityActivity_ViewBinding(final UnityActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if linear_ship is absent; castView then checks that it is a
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.linear_ship, "field 'linearShip' and method 'OnClickView'");
    target.linearShip = Utils.castView(view, R.id.linear_ship, "field 'linearShip'", LinearLayout.class);
    linearShipView = view;
    // The debouncing listener ignores repeated clicks until the main thread has handled the first,
    // so a fast double tap starts one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_people, "field 'linearPeople' and method 'OnClickView'");
    target.linearPeople = Utils.castView(view, R.id.linear_people, "field 'linearPeople'", LinearLayout.class);
    linearPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'OnClickView'");
    target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    ivBasetitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    // The title is bound without a click handler, so it needs only a typed lookup.
    target.tvBasetitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_title, "field 'tvBasetitleTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnityActivity target = this.target;
    // target marks the binding as live; it is cleared on the next line, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearShip = null;
    target.linearPeople = null;
    target.ivBasetitleBack = null;
    target.tvBasetitleTitle = null;

    // Each listener holds the final target, so it is removed before the view reference is dropped.
    linearShipView.setOnClickListener(null);
    linearShipView = null;
    linearPeopleView.setOnClickListener(null);
    linearPeopleView = null;
    ivBasetitleBackView.setOnClickListener(null);
    ivBasetitleBackView = null;
  }
}
