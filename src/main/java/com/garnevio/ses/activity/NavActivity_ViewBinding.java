/*
 * Binds the views of a navigation screen's layout to fields of NavActivity and routes their clicks
 * back into it. The work runs in two calls that must happen in order. The constructor looks up
 * each view by its resource id, checks and casts it to the field's declared type, stores it in the
 * activity, and for clickable views attaches a debounced listener that forwards to the activity's
 * click handlers. unbind() reverses this once: it nulls every activity field it set and detaches
 * every listener it attached, using the private View fields kept here for that purpose. Between
 * the two calls, the instance and the activity share ownership of the bound views.
 */
package com.garnevio.ses.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.esri.arcgisruntime.mapping.view.MapView;
import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.yinglan.scrolllayout.ScrollLayout;

import ezy.ui.view.RoundButton;

/**
 * Holds the activity and every clickable view between binding and unbinding. As an Unbinder, it
 * lets the owner release all bindings with one unbind() call without knowing which views were
 * bound.
 */
public class NavActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() checks it for null to detect a second call
   * and sets it to null to mark the bindings as cleared.
   */
  private NavActivity target;

  /**
   * Each field from here down keeps a clickable view only so that unbind() can remove its
   * listener. These fields are separate from the activity's own fields, so detaching still works
   * after those fields have been nulled.
   */
  private View ivTitleReportView;
  private View btnTitleBackView;
  private View ivTitleSettingView;
  private View ivRouteSettingView;
  private View btnNavZoomInView;
  private View btnNavZoomOutView;
  private View btnNavSoundOffView;
  private View ivTitleFindView;
  private View btnFindRouteView;
  private View btnFindRoundShipView;
  private View llFindPositionView;
  private View tvRouteNameView;
  private View tvRouteDetailView;
  private View btnRouteExitView;
  private View btnRoutePauseView;
  private View btnNavRouteView;
  private View btnNavNetOfflineView;
  private View btnNavOpenWarnView;
  private View btnNavLayerSwitchView;
  private View llJdView;
  private View llWdView;
  private View llSdView;
  private View btnNavMeasureView;
  private View ivSearchBackView;
  private View btnFindSearchView;
  private View ivPersonCenterView;
  private View llServicesView;
  private View llOilView;
  private View llTranslateView;
  private View llPolutionView;
  private View ivTipsView;
  private View btPreLocView;
  private View btNextLocView;
  private View btReqServiceView;
  private View btPollutionOrdersView;
  private View btTestView;
  private View btnNavGpsView;
  /**
   * Fields from here to the end of the list have no matching activity field. The layout views they
   * hold are bound only for their click handler, so this class holds the only reference made here.
   */
  private View btnHisExitView;
  private View llReportSysView;
  private View llQualityView;
  private View ivCloseView;
  private View llCheckPersonView;
  private View llCheckActiveView;
  private View llCheckPunishView;
  private View llTransitView;
  private View llAwaySmartView;
  private View ivTitleScanView;
  private View ivTitleVisibleView;

  /**
   * Uses the window's decor view as the search root, so every id below is looked up anywhere in
   * the window's hierarchy. It must be called after the activity has set its content view, or the
   * first required lookup throws.
   */
  public NavActivity_ViewBinding(NavActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id looked up here must exist under source, and each view must be an instance of the
   * requested class. Otherwise the ButterKnife lookup throws IllegalStateException with a message
   * built from the quoted description, and every field assigned before the failing id stays set.
   * The target parameter is final because the anonymous listeners below capture it.
   */
  public NavActivity_ViewBinding(final NavActivity target, View source) {
    this.target = target;

    // A scratch variable reused by each clickable binding: find, cast into the activity field,
    // remember in a private field, then attach a listener.
    View view;
    // Finds the view and casts it to MapView in one step. Views with no click handler are only
    // assigned to the activity and are not kept in a private field.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mv_nav, "field 'mMapView'", MapView.class);
    // Bound as a plain View with no cast, so any view type in the layout is accepted under this
    // id.
    target.rlNavLoading = Utils.findRequiredView(source, R.id.rl_nav_loading, "field 'rlNavLoading'");
    // The description names both the field and the handler, so a missing view reports everything
    // that depended on it. The view is looked up untyped first, because the same instance must
    // also get a listener.
    view = Utils.findRequiredView(source, R.id.iv_title_report, "field 'ivTitleReport' and method 'onClick'");
    // castView checks the type separately from the lookup. If the layout declares a non-ImageView
    // under this id, it throws instead of failing later with a ClassCastException in the activity.
    target.ivTitleReport = Utils.castView(view, R.id.iv_title_report, "field 'ivTitleReport'", ImageView.class);
    // Kept here rather than read back from target.ivTitleReport, because unbind() nulls the
    // activity field before it detaches listeners.
    ivTitleReportView = view;
    // In ButterKnife the debounce flag is static. After one accepted click, further clicks on this
    // view or any other debounced view are dropped until a re-enable runnable posted to the view
    // has run. So two buttons tapped in the same instant yield only one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the captured constructor parameter, not this.target, so the listener keeps working
        // however this.target changes. This is also why unbind() must remove the listener to stop
        // the activity being called.
        target.onClick(v);
      }
    });
    // The back button shares the single onClick handler with almost every clickable view below.
    // The activity can only tell them apart through the View argument passed to it.
    view = Utils.findRequiredView(source, R.id.btn_title_back, "field 'btnTitleBack' and method 'onClick'");
    target.btnTitleBack = Utils.castView(view, R.id.btn_title_back, "field 'btnTitleBack'", ImageView.class);
    btnTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A display-only binding. The title text is set by the activity and has no listener.
    target.tvTitleContent = Utils.findRequiredViewAsType(source, R.id.tv_title_content, "field 'tvTitleContent'", TextView.class);
    // The settings icon follows the same four steps: find, cast, remember and attach a listener.
    view = Utils.findRequiredView(source, R.id.iv_title_setting, "field 'ivTitleSetting' and method 'onClick'");
    target.ivTitleSetting = Utils.castView(view, R.id.iv_title_setting, "field 'ivTitleSetting'", ImageView.class);
    ivTitleSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A second settings-style icon, also sent to onClick. Its id differs from iv_title_setting, so
    // the handler sees a different view.
    view = Utils.findRequiredView(source, R.id.iv_route_setting, "field 'ivRouteSetting' and method 'onClick'");
    target.ivRouteSetting = Utils.castView(view, R.id.iv_route_setting, "field 'ivRouteSetting'", ImageView.class);
    ivRouteSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These text views and the two LinearLayouts after them are only read or written by the
    // activity. Each one is still required, so removing any of them from the layout makes
    // construction throw.
    target.txtlon = Utils.findRequiredViewAsType(source, R.id.txtlon, "field 'txtlon'", TextView.class);
    target.txtlat = Utils.findRequiredViewAsType(source, R.id.txtlat, "field 'txtlat'", TextView.class);
    target.txtnavangle = Utils.findRequiredViewAsType(source, R.id.txtnavangle, "field 'txtnavangle'", TextView.class);
    target.txtnavspeed = Utils.findRequiredViewAsType(source, R.id.txtnavspeed, "field 'txtnavspeed'", TextView.class);
    target.llNavLocationLoading = Utils.findRequiredViewAsType(source, R.id.ll_nav_location_loading, "field 'llNavLocationLoading'", LinearLayout.class);
    target.llNavLocationData = Utils.findRequiredViewAsType(source, R.id.ll_nav_location_data, "field 'llNavLocationData'", LinearLayout.class);
    target.tvNavLocationError = Utils.findRequiredViewAsType(source, R.id.tv_nav_location_error, "field 'tvNavLocationError'", TextView.class);
    // Zoom buttons are cast to ImageButton. A layout that uses a plain ImageView under these ids
    // would fail castView even though both are clickable.
    view = Utils.findRequiredView(source, R.id.btn_nav_zoom_in, "field 'btnNavZoomIn' and method 'onClick'");
    target.btnNavZoomIn = Utils.castView(view, R.id.btn_nav_zoom_in, "field 'btnNavZoomIn'", ImageButton.class);
    btnNavZoomInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_nav_zoom_out, "field 'btnNavZoomOut' and method 'onClick'");
    target.btnNavZoomOut = Utils.castView(view, R.id.btn_nav_zoom_out, "field 'btnNavZoomOut'", ImageButton.class);
    btnNavZoomOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A notice container, its text, and an error button, all bound without listeners. Any click
    // behaviour for btnNavError is not set up by this binder.
    target.llNavControlNotice = Utils.findRequiredViewAsType(source, R.id.ll_nav_control_notice, "field 'llNavControlNotice'", LinearLayout.class);
    target.tvNavNotice = Utils.findRequiredViewAsType(source, R.id.tv_nav_notice, "field 'tvNavNotice'", TextView.class);
    target.btnNavError = Utils.findRequiredViewAsType(source, R.id.btn_nav_error, "field 'btnNavError'", ImageButton.class);
    // The sound button is bound like the zoom buttons and is also handled by onClick.
    view = Utils.findRequiredView(source, R.id.btn_nav_sound_off, "field 'btnNavSoundOff' and method 'onClick'");
    target.btnNavSoundOff = Utils.castView(view, R.id.btn_nav_sound_off, "field 'btnNavSoundOff'", ImageButton.class);
    btnNavSoundOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The find icon in the title bar, forwarded to onClick like the other title icons.
    view = Utils.findRequiredView(source, R.id.iv_title_find, "field 'ivTitleFind' and method 'onClick'");
    target.ivTitleFind = Utils.castView(view, R.id.iv_title_find, "field 'ivTitleFind'", ImageView.class);
    ivTitleFindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvFindTitle = Utils.findRequiredViewAsType(source, R.id.tv_find_title, "field 'tvFindTitle'", TextView.class);
    // Cast to Button, which is stricter than the TextView used for some other clickable fields
    // below.
    view = Utils.findRequiredView(source, R.id.btn_find_route, "field 'btnFindRoute' and method 'onClick'");
    target.btnFindRoute = Utils.castView(view, R.id.btn_find_route, "field 'btnFindRoute'", Button.class);
    btnFindRouteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Also a Button forwarded to onClick. It sits next to btn_find_route in the find panel.
    view = Utils.findRequiredView(source, R.id.btn_find_round_ship, "field 'btnFindRoundShip' and method 'onClick'");
    target.btnFindRoundShip = Utils.castView(view, R.id.btn_find_round_ship, "field 'btnFindRoundShip'", Button.class);
    btnFindRoundShipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The id starts with ll, but the cast is to RelativeLayout. The layout must declare a
    // RelativeLayout or a subclass here, or castView throws.
    view = Utils.findRequiredView(source, R.id.ll_find_position, "field 'llFindPosition' and method 'onClick'");
    target.llFindPosition = Utils.castView(view, R.id.ll_find_position, "field 'llFindPosition'", RelativeLayout.class);
    llFindPositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Four display-only text views in the find panel that the activity fills in.
    target.tvFindType = Utils.findRequiredViewAsType(source, R.id.tv_find_type, "field 'tvFindType'", TextView.class);
    target.tvFindMark = Utils.findRequiredViewAsType(source, R.id.tv_find_mark, "field 'tvFindMark'", TextView.class);
    target.tvFindDistance = Utils.findRequiredViewAsType(source, R.id.tv_find_distance, "field 'tvFindDistance'", TextView.class);
    target.tvFindTime = Utils.findRequiredViewAsType(source, R.id.tv_find_time, "field 'tvFindTime'", TextView.class);
    // A TextView that is also clickable, so the same element both shows the route name and
    // forwards taps to onClick.
    view = Utils.findRequiredView(source, R.id.tv_route_name, "field 'tvRouteName' and method 'onClick'");
    target.tvRouteName = Utils.castView(view, R.id.tv_route_name, "field 'tvRouteName'", TextView.class);
    tvRouteNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The detail text works the same way: it is display text and a tap target at once.
    view = Utils.findRequiredView(source, R.id.tv_route_detail, "field 'tvRouteDetail' and method 'onClick'");
    target.tvRouteDetail = Utils.castView(view, R.id.tv_route_detail, "field 'tvRouteDetail'", TextView.class);
    tvRouteDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvRouteDistance = Utils.findRequiredViewAsType(source, R.id.tv_route_distance, "field 'tvRouteDistance'", TextView.class);
    target.tvRouteTime = Utils.findRequiredViewAsType(source, R.id.tv_route_time, "field 'tvRouteTime'", TextView.class);
    // Cast only to TextView, so a Button, which extends TextView, is also accepted under this id.
    view = Utils.findRequiredView(source, R.id.btn_route_exit, "field 'btnRouteExit' and method 'onClick'");
    target.btnRouteExit = Utils.castView(view, R.id.btn_route_exit, "field 'btnRouteExit'", TextView.class);
    btnRouteExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The pause control is likewise accepted as any TextView subclass.
    view = Utils.findRequiredView(source, R.id.btn_route_pause, "field 'btnRoutePause' and method 'onClick'");
    target.btnRoutePause = Utils.castView(view, R.id.btn_route_pause, "field 'btnRoutePause'", TextView.class);
    btnRoutePauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The route menu container is bound without a listener. The activity toggles it through the
    // field.
    target.rlRouteMenu = Utils.findRequiredViewAsType(source, R.id.rl_route_menu, "field 'rlRouteMenu'", RelativeLayout.class);
    // An ImageButton forwarded to onClick, like the other map-side buttons.
    view = Utils.findRequiredView(source, R.id.btn_nav_route, "field 'btnNavRoute' and method 'onClick'");
    target.btnNavRoute = Utils.castView(view, R.id.btn_nav_route, "field 'btnNavRoute'", ImageButton.class);
    btnNavRouteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A history container and its list are bound for the activity's use. The list is the
    // support-library RecyclerView, so a platform or AndroidX RecyclerView under this id would
    // fail the type check.
    target.llShipHis = Utils.findRequiredViewAsType(source, R.id.ll_ship_his, "field 'llShipHis'", LinearLayout.class);
    target.rlHisResult = Utils.findRequiredViewAsType(source, R.id.rl_his_result, "field 'rlHisResult'", RecyclerView.class);
    // Offline, warning and layer buttons are each cast to ImageButton and share the onClick
    // handler.
    view = Utils.findRequiredView(source, R.id.btn_nav_net_offline, "field 'btnNavNetOffline' and method 'onClick'");
    target.btnNavNetOffline = Utils.castView(view, R.id.btn_nav_net_offline, "field 'btnNavNetOffline'", ImageButton.class);
    btnNavNetOfflineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_nav_open_warn, "field 'btnNavOpenWarn' and method 'onClick'");
    target.btnNavOpenWarn = Utils.castView(view, R.id.btn_nav_open_warn, "field 'btnNavOpenWarn'", ImageButton.class);
    btnNavOpenWarnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_nav_layer_switch, "field 'btnNavLayerSwitch' and method 'onClick'");
    target.btnNavLayerSwitch = Utils.castView(view, R.id.btn_nav_layer_switch, "field 'btnNavLayerSwitch'", ImageButton.class);
    btnNavLayerSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These two buttons are bound as fields only. Clicks on them reach no handler through this
    // class.
    target.btnNavWarnMessage = Utils.findRequiredViewAsType(source, R.id.btn_nav_warn_message, "field 'btnNavWarnMessage'", ImageButton.class);
    target.btnFindPhone = Utils.findRequiredViewAsType(source, R.id.btn_find_phone, "field 'btnFindPhone'", Button.class);
    // The three LinearLayouts llJd, llWd and llSd are clickable rows, each bound to a field and to
    // onClick.
    view = Utils.findRequiredView(source, R.id.ll_jd, "field 'llJd' and method 'onClick'");
    target.llJd = Utils.castView(view, R.id.ll_jd, "field 'llJd'", LinearLayout.class);
    llJdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wd, "field 'llWd' and method 'onClick'");
    target.llWd = Utils.castView(view, R.id.ll_wd, "field 'llWd'", LinearLayout.class);
    llWdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sd, "field 'llSd' and method 'onClick'");
    target.llSd = Utils.castView(view, R.id.ll_sd, "field 'llSd'", LinearLayout.class);
    llSdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The measure button is bound as an ImageButton, and its clicks are forwarded to onClick.
    view = Utils.findRequiredView(source, R.id.btn_nav_measure, "field 'btnNavMeasure' and method 'onClick'");
    target.btnNavMeasure = Utils.castView(view, R.id.btn_nav_measure, "field 'btnNavMeasure'", ImageButton.class);
    btnNavMeasureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound to the app's own EmptyView type, so the layout must declare that class or a subclass
    // under tip_empty.
    target.tipEmpty = Utils.findRequiredViewAsType(source, R.id.tip_empty, "field 'tipEmpty'", EmptyView.class);
    target.llNavSearch = Utils.findRequiredViewAsType(source, R.id.ll_nav_search, "field 'llNavSearch'", LinearLayout.class);
    // The back arrow of the search bar is distinct from btn_title_back, and both go to onClick.
    view = Utils.findRequiredView(source, R.id.iv_search_back, "field 'ivSearchBack' and method 'onClick'");
    target.ivSearchBack = Utils.castView(view, R.id.iv_search_back, "field 'ivSearchBack'", ImageView.class);
    ivSearchBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The search input has no listener here. Text changes and editor actions are not handled by
    // this binder.
    target.editFind = Utils.findRequiredViewAsType(source, R.id.edit_find, "field 'editFind'", EditText.class);
    // The search trigger is accepted as any TextView, so a text label can act as the button.
    view = Utils.findRequiredView(source, R.id.btn_find_search, "field 'btnFindSearch' and method 'onClick'");
    target.btnFindSearch = Utils.castView(view, R.id.btn_find_search, "field 'btnFindSearch'", TextView.class);
    btnFindSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The person-center icon is forwarded to onClick.
    view = Utils.findRequiredView(source, R.id.iv_person_center, "field 'ivPersonCenter' and method 'onClick'");
    target.ivPersonCenter = Utils.castView(view, R.id.iv_person_center, "field 'ivPersonCenter'", ImageView.class);
    ivPersonCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A block of display-only views for map-side readouts and layout containers. None of them
    // receives a listener, and all of them are nulled in unbind().
    target.btnNavChannelNotice = Utils.findRequiredViewAsType(source, R.id.btn_nav_channel_notice, "field 'btnNavChannelNotice'", ImageButton.class);
    target.tvNavDepth = Utils.findRequiredViewAsType(source, R.id.tv_nav_depth, "field 'tvNavDepth'", TextView.class);
    target.llNavControlLeftDepth = Utils.findRequiredViewAsType(source, R.id.ll_nav_control_left_depth, "field 'llNavControlLeftDepth'", LinearLayout.class);
    target.btnNavLocate = Utils.findRequiredViewAsType(source, R.id.btn_nav_locate, "field 'btnNavLocate'", ImageButton.class);
    target.tvNavScale = Utils.findRequiredViewAsType(source, R.id.tv_nav_scale, "field 'tvNavScale'", TextView.class);
    target.llNavControlLeftScale = Utils.findRequiredViewAsType(source, R.id.ll_nav_control_left_scale, "field 'llNavControlLeftScale'", LinearLayout.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llRouteInfo = Utils.findRequiredViewAsType(source, R.id.ll_route_info, "field 'llRouteInfo'", LinearLayout.class);
    target.rlNavMain = Utils.findRequiredViewAsType(source, R.id.rl_nav_main, "field 'rlNavMain'", RelativeLayout.class);
    // Four service entries, llServices, llOil, llTranslate and llPolution, are clickable rows
    // sharing onClick. The handler tells them apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.ll_services, "field 'llServices' and method 'onClick'");
    target.llServices = Utils.castView(view, R.id.ll_services, "field 'llServices'", LinearLayout.class);
    llServicesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_oil, "field 'llOil' and method 'onClick'");
    target.llOil = Utils.castView(view, R.id.ll_oil, "field 'llOil'", LinearLayout.class);
    llOilView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_translate, "field 'llTranslate' and method 'onClick'");
    target.llTranslate = Utils.castView(view, R.id.ll_translate, "field 'llTranslate'", LinearLayout.class);
    llTranslateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_polution, "field 'llPolution' and method 'onClick'");
    target.llPolution = Utils.castView(view, R.id.ll_polution, "field 'llPolution'", LinearLayout.class);
    llPolutionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The service menu container and a drop indicator image are bound for display only.
    target.llServiceMenus = Utils.findRequiredViewAsType(source, R.id.ll_service_menus, "field 'llServiceMenus'", LinearLayout.class);
    target.ivDrop = Utils.findRequiredViewAsType(source, R.id.iv_drop, "field 'ivDrop'", ImageView.class);
    // The tips icon is clickable, while the llTips container bound just after it is not.
    view = Utils.findRequiredView(source, R.id.iv_tips, "field 'ivTips' and method 'onClick'");
    target.ivTips = Utils.castView(view, R.id.iv_tips, "field 'ivTips'", ImageView.class);
    ivTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llTips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'llTips'", LinearLayout.class);
    // A third-party EasyRecyclerView. The ScrollLayout fields below are also third-party, and all
    // of them must appear under their exact class or a subclass.
    target.smsRecycler = Utils.findRequiredViewAsType(source, R.id.sms_recycler, "field 'smsRecycler'", EasyRecyclerView.class);
    // The checkbox is bound without a checked-change listener, so its state is read or set only by
    // the activity.
    target.chGps = Utils.findRequiredViewAsType(source, R.id.ch_gps, "field 'chGps'", CheckBox.class);
    // Previous and next buttons are both Buttons forwarded to onClick, and llPrenext, their
    // container, is bound without a listener.
    view = Utils.findRequiredView(source, R.id.bt_pre_loc, "field 'btPreLoc' and method 'onClick'");
    target.btPreLoc = Utils.castView(view, R.id.bt_pre_loc, "field 'btPreLoc'", Button.class);
    btPreLocView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_next_loc, "field 'btNextLoc' and method 'onClick'");
    target.btNextLoc = Utils.castView(view, R.id.bt_next_loc, "field 'btNextLoc'", Button.class);
    btNextLocView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llPrenext = Utils.findRequiredViewAsType(source, R.id.ll_prenext, "field 'llPrenext'", LinearLayout.class);
    target.ivServicesPic = Utils.findRequiredViewAsType(source, R.id.iv_services_pic, "field 'ivServicesPic'", ImageView.class);
    // RoundButton comes from a third-party widget library. A standard Button under this id would
    // fail the cast.
    view = Utils.findRequiredView(source, R.id.bt_req_service, "field 'btReqService' and method 'onClick'");
    target.btReqService = Utils.castView(view, R.id.bt_req_service, "field 'btReqService'", RoundButton.class);
    btReqServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound as a plain View, like rlNavLoading, because only visibility or layout needs changing.
    target.vLineFree = Utils.findRequiredView(source, R.id.v_line_free, "field 'vLineFree'");
    target.tvFreeEmpty = Utils.findRequiredViewAsType(source, R.id.tv_free_Empty, "field 'tvFreeEmpty'", TextView.class);
    target.layFreeEmpty = Utils.findRequiredViewAsType(source, R.id.lay_free_Empty, "field 'layFreeEmpty'", LinearLayout.class);
    // A ScrollLayout together with the empty-state text and container bound before it. The same
    // three-part group appears again below for the near list.
    target.scrollFreeLayout = Utils.findRequiredViewAsType(source, R.id.scroll_free_layout, "field 'scrollFreeLayout'", ScrollLayout.class);
    // Another RoundButton, forwarded to onClick.
    view = Utils.findRequiredView(source, R.id.bt_pollution_orders, "field 'btPollutionOrders' and method 'onClick'");
    target.btPollutionOrders = Utils.castView(view, R.id.bt_pollution_orders, "field 'btPollutionOrders'", RoundButton.class);
    btPollutionOrdersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvScrolllayoutName = Utils.findRequiredViewAsType(source, R.id.tv_scrolllayout_name, "field 'tvScrolllayoutName'", TextView.class);
    target.llFreePic = Utils.findRequiredViewAsType(source, R.id.ll_free_pic, "field 'llFreePic'", LinearLayout.class);
    // A RoundButton handled by the same onClick as the others.
    view = Utils.findRequiredView(source, R.id.bt_test, "field 'btTest' and method 'onClick'");
    target.btTest = Utils.castView(view, R.id.bt_test, "field 'btTest'", RoundButton.class);
    btTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field name and the id differ. The id is wv_model, and that is the one the layout must
    // contain; the error message names only the field.
    target.wvView = Utils.findRequiredViewAsType(source, R.id.wv_model, "field 'wvView'", WebView.class);
    target.tvNearEmpty = Utils.findRequiredViewAsType(source, R.id.tv_near_Empty, "field 'tvNearEmpty'", TextView.class);
    target.layNearEmpty = Utils.findRequiredViewAsType(source, R.id.lay_near_Empty, "field 'layNearEmpty'", LinearLayout.class);
    // The second ScrollLayout, with its own empty-state views bound just before it.
    target.scrollNearLayout = Utils.findRequiredViewAsType(source, R.id.scroll_near_layout, "field 'scrollNearLayout'", ScrollLayout.class);
    // The only view bound to two handlers. Both must share one listener, because
    // setOnClickListener keeps only the last listener set.
    view = Utils.findRequiredView(source, R.id.btn_nav_gps, "field 'btnNavGps', method 'onViewClicked', and method 'onClick'");
    target.btnNavGps = Utils.castView(view, R.id.btn_nav_gps, "field 'btnNavGps'", ImageButton.class);
    btnNavGpsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onViewClicked runs first and takes no arguments, then onClick gets the view. If
        // onViewClicked throws, onClick is not reached for that tap.
        target.onViewClicked();
        target.onClick(v);
      }
    });
    // The last field-only binding. The views after it exist only to receive clicks.
    target.llLocation = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    // A method-only binding: there is no cast and no activity field. The description mentions only
    // the method, so a missing view reports just that dependency.
    view = Utils.findRequiredView(source, R.id.btn_his_exit, "method 'onClick'");
    btnHisExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Like btn_his_exit, these views are located once, kept here for unbind(), and forward taps to
    // onClick.
    view = Utils.findRequiredView(source, R.id.ll_report_sys, "method 'onClick'");
    llReportSysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_quality, "method 'onClick'");
    llQualityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_person, "method 'onClick'");
    llCheckPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_active, "method 'onClick'");
    llCheckActiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_punish, "method 'onClick'");
    llCheckPunishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_transit, "method 'onClick'");
    llTransitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The lookup uses the exact id name ll_awaySmart, mixed case included. Renaming the resource
    // requires renaming this reference.
    view = Utils.findRequiredView(source, R.id.ll_awaySmart, "method 'onClick'");
    llAwaySmartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_scan, "method 'onClick'");
    ivTitleScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The final binding. Once it succeeds, every required view has been found and the activity can
    // use all its fields.
    view = Utils.findRequiredView(source, R.id.iv_title_visible, "method 'onClick'");
    ivTitleVisibleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Releases everything the constructor set up. It may run only once per instance; later clicks on
   * these views reach no handler.
   */
  @Override
  public void unbind() {
    // A local copy lets the field be cleared before the activity's fields are touched.
    NavActivity target = this.target;
    // A second call, or a call after the field was cleared, fails fast here. For example, calling
    // unbind() twice throws on the second call before any field is read.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling drops the activity's references to the bound views. Activity code that reads any of
    // these fields afterwards gets null.
    target.mMapView = null;
    target.rlNavLoading = null;
    target.ivTitleReport = null;
    target.btnTitleBack = null;
    target.tvTitleContent = null;
    target.ivTitleSetting = null;
    target.ivRouteSetting = null;
    target.txtlon = null;
    target.txtlat = null;
    target.txtnavangle = null;
    target.txtnavspeed = null;
    target.llNavLocationLoading = null;
    target.llNavLocationData = null;
    target.tvNavLocationError = null;
    target.btnNavZoomIn = null;
    target.btnNavZoomOut = null;
    target.llNavControlNotice = null;
    target.tvNavNotice = null;
    target.btnNavError = null;
    target.btnNavSoundOff = null;
    target.ivTitleFind = null;
    target.tvFindTitle = null;
    target.btnFindRoute = null;
    target.btnFindRoundShip = null;
    target.llFindPosition = null;
    target.tvFindType = null;
    target.tvFindMark = null;
    target.tvFindDistance = null;
    target.tvFindTime = null;
    target.tvRouteName = null;
    target.tvRouteDetail = null;
    target.tvRouteDistance = null;
    target.tvRouteTime = null;
    target.btnRouteExit = null;
    target.btnRoutePause = null;
    target.rlRouteMenu = null;
    target.btnNavRoute = null;
    target.llShipHis = null;
    target.rlHisResult = null;
    target.btnNavNetOffline = null;
    target.btnNavOpenWarn = null;
    target.btnNavLayerSwitch = null;
    target.btnNavWarnMessage = null;
    target.btnFindPhone = null;
    target.llJd = null;
    target.llWd = null;
    target.llSd = null;
    target.btnNavMeasure = null;
    target.tipEmpty = null;
    target.llNavSearch = null;
    target.ivSearchBack = null;
    target.editFind = null;
    target.btnFindSearch = null;
    target.ivPersonCenter = null;
    target.btnNavChannelNotice = null;
    target.tvNavDepth = null;
    target.llNavControlLeftDepth = null;
    target.btnNavLocate = null;
    target.tvNavScale = null;
    target.llNavControlLeftScale = null;
    target.tvDistance = null;
    target.tvTime = null;
    target.llRouteInfo = null;
    target.rlNavMain = null;
    target.llServices = null;
    target.llOil = null;
    target.llTranslate = null;
    target.llPolution = null;
    target.llServiceMenus = null;
    target.ivDrop = null;
    target.ivTips = null;
    target.llTips = null;
    target.smsRecycler = null;
    target.chGps = null;
    target.btPreLoc = null;
    target.btNextLoc = null;
    target.llPrenext = null;
    target.ivServicesPic = null;
    target.btReqService = null;
    target.vLineFree = null;
    target.tvFreeEmpty = null;
    target.layFreeEmpty = null;
    target.scrollFreeLayout = null;
    target.btPollutionOrders = null;
    target.tvScrolllayoutName = null;
    target.llFreePic = null;
    target.btTest = null;
    target.wvView = null;
    target.tvNearEmpty = null;
    target.layNearEmpty = null;
    target.scrollNearLayout = null;
    target.btnNavGps = null;
    target.llLocation = null;

    // Detaching each listener breaks the link from the view back to the activity held by the
    // captured target. Each private field is then nulled so this instance holds no views.
    ivTitleReportView.setOnClickListener(null);
    ivTitleReportView = null;
    btnTitleBackView.setOnClickListener(null);
    btnTitleBackView = null;
    ivTitleSettingView.setOnClickListener(null);
    ivTitleSettingView = null;
    ivRouteSettingView.setOnClickListener(null);
    ivRouteSettingView = null;
    btnNavZoomInView.setOnClickListener(null);
    btnNavZoomInView = null;
    btnNavZoomOutView.setOnClickListener(null);
    btnNavZoomOutView = null;
    btnNavSoundOffView.setOnClickListener(null);
    btnNavSoundOffView = null;
    ivTitleFindView.setOnClickListener(null);
    ivTitleFindView = null;
    btnFindRouteView.setOnClickListener(null);
    btnFindRouteView = null;
    btnFindRoundShipView.setOnClickListener(null);
    btnFindRoundShipView = null;
    llFindPositionView.setOnClickListener(null);
    llFindPositionView = null;
    tvRouteNameView.setOnClickListener(null);
    tvRouteNameView = null;
    tvRouteDetailView.setOnClickListener(null);
    tvRouteDetailView = null;
    btnRouteExitView.setOnClickListener(null);
    btnRouteExitView = null;
    btnRoutePauseView.setOnClickListener(null);
    btnRoutePauseView = null;
    btnNavRouteView.setOnClickListener(null);
    btnNavRouteView = null;
    btnNavNetOfflineView.setOnClickListener(null);
    btnNavNetOfflineView = null;
    btnNavOpenWarnView.setOnClickListener(null);
    btnNavOpenWarnView = null;
    btnNavLayerSwitchView.setOnClickListener(null);
    btnNavLayerSwitchView = null;
    llJdView.setOnClickListener(null);
    llJdView = null;
    llWdView.setOnClickListener(null);
    llWdView = null;
    llSdView.setOnClickListener(null);
    llSdView = null;
    btnNavMeasureView.setOnClickListener(null);
    btnNavMeasureView = null;
    ivSearchBackView.setOnClickListener(null);
    ivSearchBackView = null;
    btnFindSearchView.setOnClickListener(null);
    btnFindSearchView = null;
    ivPersonCenterView.setOnClickListener(null);
    ivPersonCenterView = null;
    llServicesView.setOnClickListener(null);
    llServicesView = null;
    llOilView.setOnClickListener(null);
    llOilView = null;
    llTranslateView.setOnClickListener(null);
    llTranslateView = null;
    llPolutionView.setOnClickListener(null);
    llPolutionView = null;
    ivTipsView.setOnClickListener(null);
    ivTipsView = null;
    btPreLocView.setOnClickListener(null);
    btPreLocView = null;
    btNextLocView.setOnClickListener(null);
    btNextLocView = null;
    btReqServiceView.setOnClickListener(null);
    btReqServiceView = null;
    btPollutionOrdersView.setOnClickListener(null);
    btPollutionOrdersView = null;
    btTestView.setOnClickListener(null);
    btTestView = null;
    btnNavGpsView.setOnClickListener(null);
    btnNavGpsView = null;
    // These views had no activity field, so this is the only place their listeners are removed.
    btnHisExitView.setOnClickListener(null);
    btnHisExitView = null;
    llReportSysView.setOnClickListener(null);
    llReportSysView = null;
    llQualityView.setOnClickListener(null);
    llQualityView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    llCheckPersonView.setOnClickListener(null);
    llCheckPersonView = null;
    llCheckActiveView.setOnClickListener(null);
    llCheckActiveView = null;
    llCheckPunishView.setOnClickListener(null);
    llCheckPunishView = null;
    llTransitView.setOnClickListener(null);
    llTransitView = null;
    llAwaySmartView.setOnClickListener(null);
    llAwaySmartView = null;
    ivTitleScanView.setOnClickListener(null);
    ivTitleScanView = null;
    // After this last detach, no view bound by this instance calls into the activity.
    ivTitleVisibleView.setOnClickListener(null);
    ivTitleVisibleView = null;
  }
}
