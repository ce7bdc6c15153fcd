/*
 * Connects a CrewMessActivity to its layout by looking up eighteen display views and six
 * RoundButton views by resource id and storing each in the activity's matching field. Clicks on
 * the six buttons are all routed to the activity's single onViewClicked(View) handler. The binder
 * also keeps its own reference to each clickable view, so unbind() can detach the listeners after
 * it has cleared the activity's fields. Lookups start from the window's decor view, so binding
 * must come after the activity's content view is set. unbind() may run only once, and it leaves
 * the activity with null view fields.
 */
package com.garnevio.ses.activity.face.crew;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;
import com.jude.easyrecyclerview.EasyRecyclerView;

import ezy.ui.view.RoundButton;

public class CrewMessActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views; unbind() sets it to null, and that null also marks the
   * binder as already unbound.
   */
  private CrewMessActivity target;

  /**
   * Plain references to the six clickable buttons, kept here because unbind() must remove their
   * listeners after the activity's own button fields have been nulled.
   */
  private View rbServiceView;
  private View rbSeaSView;
  private View rbSeaHView;
  private View rbRiverHView;
  private View rbRiverSView;
  private View rbRiverXView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's layout must already be
   * inflated, or the first required lookup fails.
   */
  public CrewMessActivity_ViewBinding(CrewMessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CrewMessActivity_ViewBinding(final CrewMessActivity target, View source) {
    this.target = target;

    // Reused for each clickable button: it is found untyped, cast into the activity field,
    // remembered in a binder field, then given a listener.
    View view;
    // Each required lookup throws an IllegalStateException that carries the quoted field
    // description if the id is absent under source or the view is of a different type.
    target.ivCrewPhoto = Utils.findRequiredViewAsType(source, R.id.iv_crew_photo, "field 'ivCrewPhoto'", ImageView.class);
    target.tvCrewName = Utils.findRequiredViewAsType(source, R.id.tv_crew_name, "field 'tvCrewName'", TextView.class);
    target.tvCrewId = Utils.findRequiredViewAsType(source, R.id.tv_crew_id, "field 'tvCrewId'", TextView.class);
    target.tvCrewPhone = Utils.findRequiredViewAsType(source, R.id.tv_crew_phone, "field 'tvCrewPhone'", TextView.class);
    target.tvCrewDay = Utils.findRequiredViewAsType(source, R.id.tv_crew_day, "field 'tvCrewDay'", TextView.class);
    target.tvCrewText = Utils.findRequiredViewAsType(source, R.id.tv_crew_text, "field 'tvCrewText'", TextView.class);
    target.ivCrewText = Utils.findRequiredViewAsType(source, R.id.iv_crew_text, "field 'ivCrewText'", ImageView.class);
    target.recCredentials = Utils.findRequiredViewAsType(source, R.id.rec_credentials, "field 'recCredentials'", EasyRecyclerView.class);
    target.linearCerInformation = Utils.findRequiredViewAsType(source, R.id.linear_cer_information, "field 'linearCerInformation'", LinearLayout.class);
    target.tvShipName = Utils.findRequiredViewAsType(source, R.id.tv_ship_name, "field 'tvShipName'", TextView.class);
    target.serviceShipName = Utils.findRequiredViewAsType(source, R.id.service_ship_name, "field 'serviceShipName'", TextView.class);
    target.tvShipMmsi = Utils.findRequiredViewAsType(source, R.id.tv_ship_mmsi, "field 'tvShipMmsi'", TextView.class);
    target.serviceShipMmsiVaule = Utils.findRequiredViewAsType(source, R.id.service_ship_mmsi_vaule, "field 'serviceShipMmsiVaule'", TextView.class);
    target.tvShipId = Utils.findRequiredViewAsType(source, R.id.tv_ship_id, "field 'tvShipId'", TextView.class);
    target.serviceShipIdVaule = Utils.findRequiredViewAsType(source, R.id.service_ship_id_vaule, "field 'serviceShipIdVaule'", TextView.class);
    target.eEmpty = Utils.findRequiredViewAsType(source, R.id.e_empty, "field 'eEmpty'", EmptyView.class);
    target.linearShow = Utils.findRequiredViewAsType(source, R.id.linear_show, "field 'linearShow'", LinearLayout.class);
    target.linearLoading = Utils.findRequiredViewAsType(source, R.id.linear_Loading, "field 'linearLoading'", LinearLayout.class);
    // Looked up untyped first so the same instance can be cast into rbService and also kept in
    // rbServiceView for removing its listener later.
    view = Utils.findRequiredView(source, R.id.rb_service, "field 'rbService' and method 'onViewClicked'");
    target.rbService = Utils.castView(view, R.id.rb_service, "field 'rbService'", RoundButton.class);
    rbServiceView = view;
    // The debouncing listener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap gives one onViewClicked call; the handler receives the clicked view
    // and tells the buttons apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The same pattern repeats for the remaining five buttons, and all of them share the one
    // handler.
    view = Utils.findRequiredView(source, R.id.rb_sea_s, "field 'rbSeaS' and method 'onViewClicked'");
    target.rbSeaS = Utils.castView(view, R.id.rb_sea_s, "field 'rbSeaS'", RoundButton.class);
    rbSeaSView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_sea_h, "field 'rbSeaH' and method 'onViewClicked'");
    target.rbSeaH = Utils.castView(view, R.id.rb_sea_h, "field 'rbSeaH'", RoundButton.class);
    rbSeaHView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_river_h, "field 'rbRiverH' and method 'onViewClicked'");
    target.rbRiverH = Utils.castView(view, R.id.rb_river_h, "field 'rbRiverH'", RoundButton.class);
    rbRiverHView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_river_s, "field 'rbRiverS' and method 'onViewClicked'");
    target.rbRiverS = Utils.castView(view, R.id.rb_river_s, "field 'rbRiverS'", RoundButton.class);
    rbRiverSView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_river_x, "field 'rbRiverX' and method 'onViewClicked'");
    target.rbRiverX = Utils.castView(view, R.id.rb_river_x, "field 'rbRiverX'", RoundButton.class);
    rbRiverXView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling the field first makes a second call fail fast with the
    // exception below instead of working on fields that are already cleared.
    CrewMessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's references to its views so none of them outlive the binding through
    // these fields.
    target.ivCrewPhoto = null;
    target.tvCrewName = null;
    target.tvCrewId = null;
    target.tvCrewPhone = null;
    target.tvCrewDay = null;
    target.tvCrewText = null;
    target.ivCrewText = null;
    target.recCredentials = null;
    target.linearCerInformation = null;
    target.tvShipName = null;
    target.serviceShipName = null;
    target.tvShipMmsi = null;
    target.serviceShipMmsiVaule = null;
    target.tvShipId = null;
    target.serviceShipIdVaule = null;
    target.eEmpty = null;
    target.linearShow = null;
    target.linearLoading = null;
    target.rbService = null;
    target.rbSeaS = null;
    target.rbSeaH = null;
    target.rbRiverH = null;
    target.rbRiverS = null;
    target.rbRiverX = null;

    // Each anonymous listener captures target, so clearing the listeners breaks the link from the
    // views back to the activity; the binder's own view references are then released too.
    rbServiceView.setOnClickListener(null);
    rbServiceView = null;
    rbSeaSView.setOnClickListener(null);
    rbSeaSView = null;
    rbSeaHView.setOnClickListener(null);
    rbSeaHView = null;
    rbRiverHView.setOnClickListener(null);
    rbRiverHView = null;
    rbRiverSView.setOnClickListener(null);
    rbRiverSView = null;
    rbRiverXView.setOnClickListener(null);
    rbRiverXView = null;
  }
}
