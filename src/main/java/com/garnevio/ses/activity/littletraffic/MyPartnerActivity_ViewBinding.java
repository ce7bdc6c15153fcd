/*
 * Binds MyPartnerActivity's fields to views in its layout, and sends clicks on the back icon and
 * the add-companion view to onViewClicked, whose switch handles exactly these two ids. The
 * constructor finds and casts each view by id, while unbind nulls the fields and detaches both
 * listeners.
 */
package com.garnevio.ses.activity.littletraffic;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class MyPartnerActivity_ViewBinding implements Unbinder {
  private MyPartnerActivity target;

  private View view7f090641;

  private View view7f090e1b;

  /**
   * Searches the decor view, so setContentView must already have run.
   */
  public MyPartnerActivity_ViewBinding(MyPartnerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a mismatched view type throws IllegalStateException with the quoted field
   * description.
   */
  public MyPartnerActivity_ViewBinding(final MyPartnerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
    target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    view7f090641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBasetitleBack = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_back, "field 'tvBasetitleBack'", TextView.class);
    target.llBasetitleBack = Utils.findRequiredViewAsType(source, R.id.ll_basetitle_back, "field 'llBasetitleBack'", LinearLayout.class);
    target.tvBasetitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_title, "field 'tvBasetitleTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_partner, "field 'tvAddPartner' and method 'onViewClicked'");
    target.tvAddPartner = Utils.castView(view, R.id.tv_add_partner, "field 'tvAddPartner'", LinearLayout.class);
    view7f090e1b = view;
    // The debouncing listener collapses rapid repeated taps into one call, so a double tap opens
    // only one add screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The capitalised field Recycler is filled from the lv_mypartner_list id.
    target.Recycler = Utils.findRequiredViewAsType(source, R.id.lv_mypartner_list, "field 'Recycler'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    // Nulling target first makes a second unbind throw, while the local copy still reaches the
    // activity's fields.
    MyPartnerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBasetitleBack = null;
    target.tvBasetitleBack = null;
    target.llBasetitleBack = null;
    target.tvBasetitleTitle = null;
    target.tvAddPartner = null;
    target.Recycler = null;

    // The saved views are used here because the activity's fields have already been cleared.
    view7f090641.setOnClickListener(null);
    view7f090641 = null;
    view7f090e1b.setOnClickListener(null);
    view7f090e1b = null;
  }
}
