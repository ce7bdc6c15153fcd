/*
 * Fills MainActivity's @BindView fields with views found under a root view and routes clicks from
 * six of them to MainActivity.onClick, which picks the action by view id. Building an instance
 * does all lookups and wiring at once, and ButterKnife.bind(this) in MainActivity is what
 * constructs it. unbind reverses this by nulling the fields and detaching the listeners, and it
 * may run only once.
 */
package com.garnevio.ses.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.garnevio.ses.R;
import com.garnevio.ses.view.DrawableCenterButton;
import com.garnevio.ses.view.slide.SlidingUpPanelLayout;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then treats null as a sign that the bindings were already
   * cleared.
   */
  private MainActivity target;

  /**
   * These references are kept only so that unbind can detach the click listeners it set.
   */
  private View btnMainNearView;
  private View btnMainNavView;
  private View btnMainReportView;
  private View btnMainCloseSlideView;
  private View llMainSearchBarLayoutView;
  private View btnMainLocationView;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in that error. castView then checks that the view has the declared type.
    view = Utils.findRequiredView(source, R.id.btn_main_near, "field 'btnMainNear' and method 'onClick'");
    target.btnMainNear = Utils.castView(view, R.id.btn_main_near, "field 'btnMainNear'", DrawableCenterButton.class);
    btnMainNearView = view;
    // DebouncingOnClickListener filters out a quick repeat click, so a double tap does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_main_nav, "field 'btnMainNav' and method 'onClick'");
    target.btnMainNav = Utils.castView(view, R.id.btn_main_nav, "field 'btnMainNav'", DrawableCenterButton.class);
    btnMainNavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_main_report, "field 'btnMainReport' and method 'onClick'");
    target.btnMainReport = Utils.castView(view, R.id.btn_main_report, "field 'btnMainReport'", DrawableCenterButton.class);
    btnMainReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Fields with no click handler use findRequiredViewAsType, which does the lookup and the type
    // check in one call.
    target.tvMainSearch = Utils.findRequiredViewAsType(source, R.id.tv_main_search, "field 'tvMainSearch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_main_close_slide, "field 'btnMainCloseSlide' and method 'onClick'");
    target.btnMainCloseSlide = Utils.castView(view, R.id.btn_main_close_slide, "field 'btnMainCloseSlide'", ImageButton.class);
    btnMainCloseSlideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_main_search_bar_layout, "field 'llMainSearchBarLayout' and method 'onClick'");
    target.llMainSearchBarLayout = Utils.castView(view, R.id.ll_main_search_bar_layout, "field 'llMainSearchBarLayout'", LinearLayout.class);
    llMainSearchBarLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.llMainTitle = Utils.findRequiredViewAsType(source, R.id.ll_main_title, "field 'llMainTitle'", LinearLayout.class);
    target.llMainBottom = Utils.findRequiredViewAsType(source, R.id.ll_main_bottom, "field 'llMainBottom'", LinearLayout.class);
    target.mvMainMap = Utils.findRequiredViewAsType(source, R.id.mv_main_map, "field 'mvMainMap'", MapView.class);
    view = Utils.findRequiredView(source, R.id.btn_main_location, "field 'btnMainLocation' and method 'onClick'");
    target.btnMainLocation = Utils.castView(view, R.id.btn_main_location, "field 'btnMainLocation'", ImageButton.class);
    btnMainLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.rlMainContent = Utils.findRequiredViewAsType(source, R.id.rl_main_content, "field 'rlMainContent'", RelativeLayout.class);
    target.tvMainDragName = Utils.findRequiredViewAsType(source, R.id.tv_main_drag_name, "field 'tvMainDragName'", TextView.class);
    target.llMainDragView = Utils.findRequiredViewAsType(source, R.id.ll_main_drag_view, "field 'llMainDragView'", LinearLayout.class);
    target.lvMainDragList = Utils.findRequiredViewAsType(source, R.id.lv_main_drag_list, "field 'lvMainDragList'", ListView.class);
    target.mainSlidingLayout = Utils.findRequiredViewAsType(source, R.id.main_sliding_layout, "field 'mainSlidingLayout'", SlidingUpPanelLayout.class);
    target.tvMainPoiName = Utils.findRequiredViewAsType(source, R.id.tv_main_poi_name, "field 'tvMainPoiName'", TextView.class);
    target.tvMainPoiAddress = Utils.findRequiredViewAsType(source, R.id.tv_main_poi_address, "field 'tvMainPoiAddress'", TextView.class);
    target.rlMainPoiDetail = Utils.findRequiredViewAsType(source, R.id.rl_main_poi_detail, "field 'rlMainPoiDetail'", RelativeLayout.class);
  }

  /**
   * A second call throws IllegalStateException because target is nulled on the first.
   */
  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.btnMainNear = null;
    target.btnMainNav = null;
    target.btnMainReport = null;
    target.tvMainSearch = null;
    target.btnMainCloseSlide = null;
    target.llMainSearchBarLayout = null;
    target.llMainTitle = null;
    target.llMainBottom = null;
    target.mvMainMap = null;
    target.btnMainLocation = null;
    target.rlMainContent = null;
    target.tvMainDragName = null;
    target.llMainDragView = null;
    target.lvMainDragList = null;
    target.mainSlidingLayout = null;
    target.tvMainPoiName = null;
    target.tvMainPoiAddress = null;
    target.rlMainPoiDetail = null;

    // Removing the listeners means the views no longer call into the activity after unbinding.
    btnMainNearView.setOnClickListener(null);
    btnMainNearView = null;
    btnMainNavView.setOnClickListener(null);
    btnMainNavView = null;
    btnMainReportView.setOnClickListener(null);
    btnMainReportView = null;
    btnMainCloseSlideView.setOnClickListener(null);
    btnMainCloseSlideView = null;
    llMainSearchBarLayoutView.setOnClickListener(null);
    llMainSearchBarLayoutView = null;
    btnMainLocationView.setOnClickListener(null);
    btnMainLocationView = null;
  }
}
