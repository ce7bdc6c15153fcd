/*
 * Butter Knife binding for GreasyReceiveFragment: the constructor fills eight view fields of the
 * fragment from its root view. Clicks on its two buttons go through debouncing listeners to the
 * fragment's one onViewClicked(View). unbind must be called once, after binding; it nulls the
 * eight fields and removes the two listeners.
 */
package com.garnevio.ses.activity.pollute.receive;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.angmarch.views.NiceSpinner;

public class GreasyReceiveFragment_ViewBinding implements Unbinder {
  private GreasyReceiveFragment target;

  /**
   * The two clickable buttons are kept here so unbind can remove their listeners after the
   * fragment's own fields are nulled.
   */
  private View btnSubmitView;

  private View btnTransView;

  public GreasyReceiveFragment_ViewBinding(final GreasyReceiveFragment target, View source) {
    this.target = target;

    View view;
    target.empty = Utils.findRequiredViewAsType(source, R.id.e_empty, "field 'empty'", EmptyView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.scGroups = Utils.findRequiredViewAsType(source, R.id.sc_groups, "field 'scGroups'", ScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Both buttons share onViewClicked, so the fragment has to branch on the view id; a repeat tap
    // caught by the debouncing listener never reaches it.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_trans, "field 'btnTrans' and method 'onViewClicked'");
    target.btnTrans = Utils.castView(view, R.id.btn_trans, "field 'btnTrans'", Button.class);
    btnTransView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both drop-downs are cast to NiceSpinner, so the layout must use that class for these ids or
    // castView throws.
    target.spSewageType = Utils.findRequiredViewAsType(source, R.id.sp_sewage_type, "field 'spSewageType'", NiceSpinner.class);
    target.spReceiveShip = Utils.findRequiredViewAsType(source, R.id.sp_receive_ship, "field 'spReceiveShip'", NiceSpinner.class);
  }

  @Override
  public void unbind() {
    GreasyReceiveFragment target = this.target;
    // Nulling target before clearing the fields makes a second unbind throw instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty = null;
    target.llMain = null;
    target.scGroups = null;
    target.refreshLayout = null;
    target.btnSubmit = null;
    target.btnTrans = null;
    target.spSewageType = null;
    target.spReceiveShip = null;

    // Each listener captures the fragment, so it is removed from its button to stop the view from
    // keeping the fragment reachable.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    btnTransView.setOnClickListener(null);
    btnTransView = null;
  }
}
