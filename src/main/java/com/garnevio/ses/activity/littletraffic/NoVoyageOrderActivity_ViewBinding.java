/*
 * Connects NoVoyageOrderActivity's view fields to the views in its layout and routes clicks on
 * seven views to the activity's single onViewClicked handler. The constructor looks up each
 * required view under source, casts it to the field's type and stores it in the activity. Views
 * that take clicks are also kept in this object's own fields. unbind reverses this once: it clears
 * the target, nulls every activity view field and detaches each stored click listener, so a second
 * call fails.
 */
package com.garnevio.ses.activity.littletraffic;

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

public class NoVoyageOrderActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private NoVoyageOrderActivity target;

  /**
   * Each view that got a click listener is kept in one of these seven fields so unbind can detach
   * it; the last three have no matching activity field, so these are the only references kept to
   * them.
   */
  private View view2131297857;

  private View view2131296889;

  private View view2131298035;

  private View view2131298038;

  private View view2131296465;

  private View view2131296470;

  private View view2131296468;

  /**
   * Uses the activity window's decor view as the search root, so every id bound below must be
   * somewhere in that window's view hierarchy.
   */
  public NoVoyageOrderActivity_ViewBinding(NoVoyageOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired lookup throws if its id is missing or the view is not of the expected class,
   * quoting the field or method text in the message, so a layout lacking any of these views fails
   * here rather than later as a null field.
   */
  public NoVoyageOrderActivity_ViewBinding(final NoVoyageOrderActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
    target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    view2131297857 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick; every listener
    // here forwards the clicked view to the same onViewClicked, which must tell the sources apart
    // by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvBasetitleBack = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_back, "field 'tvBasetitleBack'", TextView.class);
    target.llBasetitleBack = Utils.findRequiredViewAsType(source, R.id.ll_basetitle_back, "field 'llBasetitleBack'", LinearLayout.class);
    target.tvBasetitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_title, "field 'tvBasetitleTitle'", TextView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.e_empty, "field 'empty'", EmptyView.class);
    target.linPartnerList = Utils.findRequiredViewAsType(source, R.id.lv_mypartner_list, "field 'linPartnerList'", EasyRecyclerView.class);
    target.etKaobodi = Utils.findRequiredViewAsType(source, R.id.et_kaobodi, "field 'etKaobodi'", BootstrapEditText.class);
    // The arrive-time edit box is bound both as a field and as a click source, so a tap on it also
    // reaches onViewClicked.
    view = Utils.findRequiredView(source, R.id.et_arrive_time, "field 'etArrive_time' and method 'onViewClicked'");
    target.etArrive_time = Utils.castView(view, R.id.et_arrive_time, "field 'etArrive_time'", BootstrapEditText.class);
    view2131296889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etShipName = Utils.findRequiredViewAsType(source, R.id.et_ship_name, "field 'etShipName'", BootstrapEditText.class);
    target.etMmsi = Utils.findRequiredViewAsType(source, R.id.et_mmsi, "field 'etMmsi'", BootstrapEditText.class);
    target.etLocation = Utils.findRequiredViewAsType(source, R.id.et_location, "field 'etLocation'", BootstrapEditText.class);
    view = Utils.findRequiredView(source, R.id.lin_submit_order, "field 'linSubmitOrder' and method 'onViewClicked'");
    target.linSubmitOrder = Utils.castView(view, R.id.lin_submit_order, "field 'linSubmitOrder'", LinearLayout.class);
    view2131298035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_update_order, "field 'linUpdateOrder' and method 'onViewClicked'");
    target.linUpdateOrder = Utils.castView(view, R.id.lin_update_order, "field 'linUpdateOrder'", LinearLayout.class);
    view2131298038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCommitOrder = Utils.findRequiredViewAsType(source, R.id.tv_commit_order, "field 'tvCommitOrder'", TextView.class);
    target.linStartEnd = Utils.findRequiredViewAsType(source, R.id.lin_start_end, "field 'linStartEnd'", LinearLayout.class);
    target.edtStartLocation = Utils.findRequiredViewAsType(source, R.id.edt_start_location, "field 'edtStartLocation'", BootstrapEditText.class);
    target.edtEndLocation = Utils.findRequiredViewAsType(source, R.id.edt_end_location, "field 'edtEndLocation'", BootstrapEditText.class);
    // The three choose buttons are wired only for clicks; the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.btn_choose_berth, "method 'onViewClicked'");
    view2131296465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_choose_start, "method 'onViewClicked'");
    view2131296470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_choose_end, "method 'onViewClicked'");
    view2131296468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads and clears target before anything else, so a second unbind throws
    // IllegalStateException instead of nulling the fields again.
    NoVoyageOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBasetitleBack = null;
    target.tvBasetitleBack = null;
    target.llBasetitleBack = null;
    target.tvBasetitleTitle = null;
    target.empty = null;
    target.linPartnerList = null;
    target.etKaobodi = null;
    target.etArrive_time = null;
    target.etShipName = null;
    target.etMmsi = null;
    target.etLocation = null;
    target.linSubmitOrder = null;
    target.linUpdateOrder = null;
    target.tvCommitOrder = null;
    target.linStartEnd = null;
    target.edtStartLocation = null;
    target.edtEndLocation = null;

    // Detaching each listener drops the anonymous class that captured the activity, so the views
    // no longer hold the activity through it.
    view2131297857.setOnClickListener(null);
    view2131297857 = null;
    view2131296889.setOnClickListener(null);
    view2131296889 = null;
    view2131298035.setOnClickListener(null);
    view2131298035 = null;
    view2131298038.setOnClickListener(null);
    view2131298038 = null;
    view2131296465.setOnClickListener(null);
    view2131296465 = null;
    view2131296470.setOnClickListener(null);
    view2131296470 = null;
    view2131296468.setOnClickListener(null);
    view2131296468 = null;
  }
}
