/*
 * Binds a CrewMessageActivity to the views in its layout. The constructor looks up each view by
 * resource id, stores it in the activity's field and attaches one shared click handler to six
 * round buttons. It also keeps those six buttons here so unbind can later detach their listeners
 * and null every field. Construction needs the activity's content view to be set already, and
 * unbind may run only once.
 */
package com.garnevio.ses.activity.face.crew;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;

import de.hdodenhof.circleimageview.CircleImageView;

import ezy.ui.view.RoundButton;

public class CrewMessageActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null here marks the bindings as cleared, which is how a second unbind call
   * is detected.
   */
  private CrewMessageActivity target;

  /**
   * viewSource through viewSource5 hold, in binding order, rbService, rbSeaS, rbSeaH, rbRiverH,
   * rbRiverS and rbRiverX, so unbind can remove the listeners set on them.
   */
  private View viewSource;

  private View viewSource1;

  private View viewSource2;

  private View viewSource3;

  private View viewSource4;

  private View viewSource5;

  public CrewMessageActivity_ViewBinding(CrewMessageActivity target) {
    // Searches from the window's decor view, so an id anywhere in the activity's window hierarchy
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public CrewMessageActivity_ViewBinding(final CrewMessageActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the id is absent or
    // the view has another type, so a layout change fails at bind time instead of leaving a null
    // field.
    target.imgPeople = Utils.findRequiredViewAsType(source, R.id.img_people, "field 'imgPeople'", CircleImageView.class);
    target.tvCrewmessageName = Utils.findRequiredViewAsType(source, R.id.tv_crewmessage_name, "field 'tvCrewmessageName'", TextView.class);
    target.tvCrewmessageCardNo = Utils.findRequiredViewAsType(source, R.id.tv_crewmessage_cardNo, "field 'tvCrewmessageCardNo'", TextView.class);
    target.tvShipName = Utils.findRequiredViewAsType(source, R.id.tv_ship_name, "field 'tvShipName'", TextView.class);
    target.serviceShipName = Utils.findRequiredViewAsType(source, R.id.service_ship_name, "field 'serviceShipName'", TextView.class);
    target.tvShipMmsi = Utils.findRequiredViewAsType(source, R.id.tv_ship_mmsi, "field 'tvShipMmsi'", TextView.class);
    target.serviceShipMmsiVaule = Utils.findRequiredViewAsType(source, R.id.service_ship_mmsi_vaule, "field 'serviceShipMmsiVaule'", TextView.class);
    target.tvShipId = Utils.findRequiredViewAsType(source, R.id.tv_ship_id, "field 'tvShipId'", TextView.class);
    target.serviceShipIdVaule = Utils.findRequiredViewAsType(source, R.id.service_ship_id_vaule, "field 'serviceShipIdVaule'", TextView.class);
    // The untyped view is fetched first and then cast, because the same instance is needed both as
    // the typed field and as the holder of the listener; the description names both the field and
    // the method.
    view = Utils.findRequiredView(source, R.id.rb_service, "field 'rbService' and method 'onViewClicked'");
    target.rbService = Utils.castView(view, R.id.rb_service, "field 'rbService'", RoundButton.class);
    viewSource = view;
    // All six buttons call the same target.onViewClicked with the clicked view, so the activity
    // tells them apart by its id; the debouncing listener drops a repeat click that arrives before
    // it re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_sea_s, "field 'rbSeaS' and method 'onViewClicked'");
    target.rbSeaS = Utils.castView(view, R.id.rb_sea_s, "field 'rbSeaS'", RoundButton.class);
    viewSource1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_sea_h, "field 'rbSeaH' and method 'onViewClicked'");
    target.rbSeaH = Utils.castView(view, R.id.rb_sea_h, "field 'rbSeaH'", RoundButton.class);
    viewSource2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_river_h, "field 'rbRiverH' and method 'onViewClicked'");
    target.rbRiverH = Utils.castView(view, R.id.rb_river_h, "field 'rbRiverH'", RoundButton.class);
    viewSource3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_river_s, "field 'rbRiverS' and method 'onViewClicked'");
    target.rbRiverS = Utils.castView(view, R.id.rb_river_s, "field 'rbRiverS'", RoundButton.class);
    viewSource4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_river_x, "field 'rbRiverX' and method 'onViewClicked'");
    target.rbRiverX = Utils.castView(view, R.id.rb_river_x, "field 'rbRiverX'", RoundButton.class);
    viewSource5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These last three views get no listener and are only stored.
    target.emptyCrewmessage = Utils.findRequiredViewAsType(source, R.id.empty_crewmessage, "field 'emptyCrewmessage'", EmptyView.class);
    target.linearCerInformation = Utils.findRequiredViewAsType(source, R.id.linear_cer_information, "field 'linearCerInformation'", LinearLayout.class);
    target.linearShow = Utils.findRequiredViewAsType(source, R.id.linear_show, "field 'linearShow'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CrewMessageActivity target = this.target;
    // A second call reaches this throw because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references.
    target.imgPeople = null;
    target.tvCrewmessageName = null;
    target.tvCrewmessageCardNo = null;
    target.tvShipName = null;
    target.serviceShipName = null;
    target.tvShipMmsi = null;
    target.serviceShipMmsiVaule = null;
    target.tvShipId = null;
    target.serviceShipIdVaule = null;
    target.rbService = null;
    target.rbSeaS = null;
    target.rbSeaH = null;
    target.rbRiverH = null;
    target.rbRiverS = null;
    target.rbRiverX = null;
    target.emptyCrewmessage = null;
    target.linearCerInformation = null;
    target.linearShow = null;

    // Each anonymous listener captures target, so leaving them on the views would keep the
    // activity reachable through its view tree.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
    viewSource3.setOnClickListener(null);
    viewSource3 = null;
    viewSource4.setOnClickListener(null);
    viewSource4 = null;
    viewSource5.setOnClickListener(null);
    viewSource5 = null;
  }
}
