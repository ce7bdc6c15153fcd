/*
 * Finds the views of VoyageOrderActivity by id, stores them in its fields and routes clicks on
 * eight views to its single onViewClicked. These are the arrival time, the voyage row, submit,
 * update, back and the start, end and berth choosers. Every lookup is required, so the layout must
 * hold all these ids and the binding must be built after setContentView. unbind undoes both
 * halves: it sets the fields to null and removes the eight listeners.
 */
package com.garnevio.ses.activity.littletraffic;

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
import com.jude.easyrecyclerview.EasyRecyclerView;

/**
 * Binds the views of VoyageOrderActivity and wires their clicks, in the form of the checked-in
 * ButterKnife bindings (this class had none, so its @BindView fields stayed empty).
 */
public class VoyageOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as cleared.
   */
  private VoyageOrderActivity target;

  /**
   * One field per clickable view, including the three choose buttons that have no field on the
   * activity; unbind needs them to detach the listeners.
   */
  private View viewEtArriveTime;
  private View viewLinVoyage;
  private View viewLinSubmitOrder;
  private View viewLinUpdateOrder;
  private View viewIvBasetitleBack;
  private View viewBtnChooseStart;
  private View viewBtnChooseEnd;
  private View viewBtnChooseBerth;

  @UiThread
  public VoyageOrderActivity_ViewBinding(VoyageOrderActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoyageOrderActivity_ViewBinding(final VoyageOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is absent or the view is not of
    // the given class.
    target.llBasetitleBack = Utils.findRequiredViewAsType(source, R.id.ll_basetitle_back, "field 'llBasetitleBack'", LinearLayout.class);
    target.tvBasetitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_title, "field 'tvBasetitleTitle'", TextView.class);
    target.tvVoyageSeat = Utils.findRequiredViewAsType(source, R.id.tv_voyage_seat, "field 'tvVoyageSeat'", TextView.class);
    target.tvVoyageStart = Utils.findRequiredViewAsType(source, R.id.tv_voyage_start, "field 'tvVoyageStart'", TextView.class);
    target.tvVoyageStarttime = Utils.findRequiredViewAsType(source, R.id.tv_voyage_starttime, "field 'tvVoyageStarttime'", TextView.class);
    target.tvVoyageShip = Utils.findRequiredViewAsType(source, R.id.tv_voyage_ship, "field 'tvVoyageShip'", TextView.class);
    target.tvVoyageDestination = Utils.findRequiredViewAsType(source, R.id.tv_voyage_destination, "field 'tvVoyageDestination'", TextView.class);
    target.tvVoyageEndtime = Utils.findRequiredViewAsType(source, R.id.tv_voyage_endtime, "field 'tvVoyageEndtime'", TextView.class);
    // The view at lin_partner_list must be an EasyRecyclerView or a subclass, or the cast fails
    // here.
    target.linPartnerList = Utils.findRequiredViewAsType(source, R.id.lin_partner_list, "field 'linPartnerList'", EasyRecyclerView.class);
    target.etShipName = Utils.findRequiredViewAsType(source, R.id.et_ship_name, "field 'etShipName'", BootstrapEditText.class);
    // The arrival time input takes clicks, so tapping it goes to onViewClicked as well.
    view = Utils.findRequiredView(source, R.id.et_arrive_time, "field 'etArrive_time' and method 'onViewClicked'");
    // The cast comes before the listener, so a view of the wrong class throws before any listener
    // is attached.
    target.etArrive_time = Utils.castView(view, R.id.et_arrive_time, "field 'etArrive_time'", BootstrapEditText.class);
    viewEtArriveTime = view;
    // Each debouncing listener drops a click that arrives before the previous one has been
    // handled, so a fast double tap on any of these views reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etMmsi = Utils.findRequiredViewAsType(source, R.id.et_mmsi, "field 'etMmsi'", BootstrapEditText.class);
    target.etLocation = Utils.findRequiredViewAsType(source, R.id.et_location, "field 'etLocation'", BootstrapEditText.class);
    target.etKaobodi = Utils.findRequiredViewAsType(source, R.id.et_kaobodi, "field 'etKaobodi'", BootstrapEditText.class);
    view = Utils.findRequiredView(source, R.id.lin_voyage, "field 'linVoyage' and method 'onViewClicked'");
    target.linVoyage = Utils.castView(view, R.id.lin_voyage, "field 'linVoyage'", LinearLayout.class);
    viewLinVoyage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtStartLocation = Utils.findRequiredViewAsType(source, R.id.edt_start_location, "field 'edtStartLocation'", TextView.class);
    // The field name and the id differ here and for linerTime below; only the id has to match the
    // layout.
    target.linStartEnd = Utils.findRequiredViewAsType(source, R.id.linear_start_end, "field 'linStartEnd'", LinearLayout.class);
    target.linSer = Utils.findRequiredViewAsType(source, R.id.lin_ser, "field 'linSer'", LinearLayout.class);
    target.tvCommitOrder = Utils.findRequiredViewAsType(source, R.id.tvCommitOrder, "field 'tvCommitOrder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_submit_order, "field 'linSubmitOrder' and method 'onViewClicked'");
    target.linSubmitOrder = Utils.castView(view, R.id.lin_submit_order, "field 'linSubmitOrder'", LinearLayout.class);
    viewLinSubmitOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtEndLocation = Utils.findRequiredViewAsType(source, R.id.edt_end_location, "field 'edtEndLocation'", TextView.class);
    target.linerTime = Utils.findRequiredViewAsType(source, R.id.linearLayout_time, "field 'linerTime'", LinearLayout.class);
    target.tvVoyage = Utils.findRequiredViewAsType(source, R.id.tv_voyage, "field 'tvVoyage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_update_order, "field 'linUpdateOrder' and method 'onViewClicked'");
    target.linUpdateOrder = Utils.castView(view, R.id.lin_update_order, "field 'linUpdateOrder'", LinearLayout.class);
    viewLinUpdateOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
    target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    viewIvBasetitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBasetitleBack = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_back, "field 'tvBasetitleBack'", TextView.class);
    // Only a method is bound for the choose buttons, so the activity gets no field for them and
    // sees them only as the click argument.
    view = Utils.findRequiredView(source, R.id.btn_choose_start, "method 'onViewClicked'");
    viewBtnChooseStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_choose_end, "method 'onViewClicked'");
    viewBtnChooseEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All eight listeners pass the clicked view to the same onViewClicked, which is the only way
    // the activity tells them apart.
    view = Utils.findRequiredView(source, R.id.btn_choose_berth, "method 'onViewClicked'");
    viewBtnChooseBerth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VoyageOrderActivity target = this.target;
    // Throws on a second call, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the order they were bound; any later access from the activity sees
    // null.
    target.llBasetitleBack = null;
    target.tvBasetitleTitle = null;
    target.tvVoyageSeat = null;
    target.tvVoyageStart = null;
    target.tvVoyageStarttime = null;
    target.tvVoyageShip = null;
    target.tvVoyageDestination = null;
    target.tvVoyageEndtime = null;
    target.linPartnerList = null;
    target.etShipName = null;
    target.etArrive_time = null;
    target.etMmsi = null;
    target.etLocation = null;
    target.etKaobodi = null;
    target.linVoyage = null;
    target.edtStartLocation = null;
    target.linStartEnd = null;
    target.linSer = null;
    target.tvCommitOrder = null;
    target.linSubmitOrder = null;
    target.edtEndLocation = null;
    target.linerTime = null;
    target.tvVoyage = null;
    target.linUpdateOrder = null;
    target.ivBasetitleBack = null;
    target.tvBasetitleBack = null;

    // Each removal breaks the link from a view back to the activity through its anonymous
    // listener.
    viewEtArriveTime.setOnClickListener(null);
    viewEtArriveTime = null;
    viewLinVoyage.setOnClickListener(null);
    viewLinVoyage = null;
    viewLinSubmitOrder.setOnClickListener(null);
    viewLinSubmitOrder = null;
    viewLinUpdateOrder.setOnClickListener(null);
    viewLinUpdateOrder = null;
    viewIvBasetitleBack.setOnClickListener(null);
    viewIvBasetitleBack = null;
    // The choose buttons have no activity field, so clearing these binder fields is their only
    // cleanup.
    viewBtnChooseStart.setOnClickListener(null);
    viewBtnChooseStart = null;
    viewBtnChooseEnd.setOnClickListener(null);
    viewBtnChooseEnd = null;
    viewBtnChooseBerth.setOnClickListener(null);
    viewBtnChooseBerth = null;
  }
}
