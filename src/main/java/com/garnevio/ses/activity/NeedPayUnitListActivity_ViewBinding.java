/*
 * ButterKnife view binding for NeedPayUnitListActivity. The constructor looks up each required
 * view by id, assigns it to the activity's field and attaches debounced click listeners to the
 * back icon and search button that both call onViewClicked. unbind reverses this by nulling every
 * field and removing the two listeners; it may run only once.
 */
package com.garnevio.ses.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;
import com.jude.easyrecyclerview.EasyRecyclerView;

import org.angmarch.views.NiceSpinner;

public class NeedPayUnitListActivity_ViewBinding implements Unbinder {
  private NeedPayUnitListActivity target;

  /**
   * Both click-target views are kept so unbind can remove their listeners.
   */
  private View view2131297857;

  private View view2131296578;

  public NeedPayUnitListActivity_ViewBinding(NeedPayUnitListActivity target) {
    // Uses the window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  public NeedPayUnitListActivity_ViewBinding(final NeedPayUnitListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, with a message naming the
    // field and method.
    view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
    target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    view2131297857 = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBasetitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_title, "field 'tvBasetitleTitle'", TextView.class);
    target.Recycler = Utils.findRequiredViewAsType(source, R.id.recy_view, "field 'Recycler'", EasyRecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.e_empty, "field 'empty'", EmptyView.class);
    target.spOrg = Utils.findRequiredViewAsType(source, R.id.sp_org, "field 'spOrg'", NiceSpinner.class);
    target.spServiceType = Utils.findRequiredViewAsType(source, R.id.sp_service_type, "field 'spServiceType'", NiceSpinner.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", Button.class);
    view2131296578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NeedPayUnitListActivity target = this.target;
    // A second unbind call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBasetitleBack = null;
    target.tvBasetitleTitle = null;
    target.Recycler = null;
    target.empty = null;
    target.spOrg = null;
    target.spServiceType = null;
    target.btnSearch = null;
    target.llSearch = null;

    view2131297857.setOnClickListener(null);
    view2131297857 = null;
    view2131296578.setOnClickListener(null);
    view2131296578 = null;
  }
}
