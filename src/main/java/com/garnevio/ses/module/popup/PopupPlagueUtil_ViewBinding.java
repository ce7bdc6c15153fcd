/*
 * Binds the four menu buttons of PopupPlagueUtil's layout: three are stored in its fields, and all
 * four send clicks to onViewClicked through debouncing listeners. The pp_loginout view is looked
 * up only for its click, so it has no field to clear. unbind clears the three fields, removes all
 * four listeners and throws if it is called a second time.
 */
package com.garnevio.ses.module.popup;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevio.ses.R;

public class PopupPlagueUtil_ViewBinding implements Unbinder {
  private PopupPlagueUtil target;

  /**
   * Each view field is held only so unbind can remove that view's click listener; this one holds
   * pp_news.
   */
  private View view2131299435;

  private View view2131299432;

  private View view2131299433;

  private View view2131299434;

  public PopupPlagueUtil_ViewBinding(final PopupPlagueUtil target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.pp_news, "field 'ppNews' and method 'onViewClicked'");
    target.ppNews = Utils.castView(view, R.id.pp_news, "field 'ppNews'", Button.class);
    view2131299435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pp_add, "field 'ppAdd' and method 'onViewClicked'");
    target.ppAdd = Utils.castView(view, R.id.pp_add, "field 'ppAdd'", Button.class);
    view2131299432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pp_history, "field 'ppHistory' and method 'onViewClicked'");
    target.ppHistory = Utils.castView(view, R.id.pp_history, "field 'ppHistory'", Button.class);
    view2131299433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The description names only the method, since no field is bound for this id.
    view = Utils.findRequiredView(source, R.id.pp_loginout, "method 'onViewClicked'");
    view2131299434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PopupPlagueUtil target = this.target;
    // Because target is cleared first, any later unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ppNews = null;
    target.ppAdd = null;
    target.ppHistory = null;

    view2131299435.setOnClickListener(null);
    view2131299435 = null;
    view2131299432.setOnClickListener(null);
    view2131299432 = null;
    view2131299433.setOnClickListener(null);
    view2131299433 = null;
    // This field is the only reference kept to the pp_loginout view, so its listener can be
    // removed only here.
    view2131299434.setOnClickListener(null);
    view2131299434 = null;
  }
}
