/*
 * Connects the views of LittleTrafficActivity's layout to the activity's fields, and sends clicks
 * on seven of them to the activity's single onViewClicked handler. The constructor looks up each
 * view by id under a root view and casts it to the field's type. For each clickable view it also
 * keeps a reference and attaches a debouncing listener. unbind later clears the activity's fields
 * and detaches those listeners. Build one binding after the layout is set, and call unbind at most
 * once, because a second call throws.
 */
package com.garnevio.ses.activity.littletraffic;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;
import com.jude.easyrecyclerview.EasyRecyclerView;

import ezy.ui.view.RoundButton;

public class LittleTrafficActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; setting it to null in unbind is what marks the
   * bindings as cleared.
   */
  private LittleTrafficActivity target;

  /**
   * Each of these seven fields holds one clickable view, so that unbind can remove its listener
   * after the activity's own fields have already been nulled.
   */
  private View view7f090641;

  private View view7f0906ec;

  private View view7f0906e2;

  private View view7f090cba;

  private View view7f0906dd;

  private View view7f0906e1;

  private View view7f0900a4;

  /**
   * Searches the window's decor view, so the activity must already have called setContentView, or
   * every required lookup below fails.
   */
  public LittleTrafficActivity_ViewBinding(LittleTrafficActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws an IllegalStateException quoting its description string when the
   * id is missing or the view has another type, so removing or retyping one of these ids in the
   * layout fails here at bind time.
   */
  public LittleTrafficActivity_ViewBinding(final LittleTrafficActivity target, View source) {
    this.target = target;

    View view;
    // The back icon is found and cast in two steps because the same view object is also stored and
    // given a click listener.
    view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
    target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    view7f090641 = view;
    // The debouncing listener collapses rapid repeated taps into one onViewClicked call; all seven
    // clickable views share that handler, so it has to tell them apart by p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound without a listener only get their field assigned.
    target.tvBasetitleBack = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_back, "field 'tvBasetitleBack'", TextView.class);
    target.llBasetitleBack = Utils.findRequiredViewAsType(source, R.id.ll_basetitle_back, "field 'llBasetitleBack'", LinearLayout.class);
    target.tvBasetitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_title, "field 'tvBasetitleTitle'", TextView.class);
    // Previous-day and next-day rows both go to the same handler as the back icon.
    view = Utils.findRequiredView(source, R.id.lin_previous_day, "field 'linPreviousDay' and method 'onViewClicked'");
    target.linPreviousDay = Utils.castView(view, R.id.lin_previous_day, "field 'linPreviousDay'", LinearLayout.class);
    view7f0906ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCalanda = Utils.findRequiredViewAsType(source, R.id.tv_calanda, "field 'tvCalanda'", TextView.class);
    target.tvLocationPort = Utils.findRequiredViewAsType(source, R.id.tv_location_port, "field 'tvLocationPort'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_next_day, "field 'linNextDay' and method 'onViewClicked'");
    target.linNextDay = Utils.castView(view, R.id.lin_next_day, "field 'linNextDay'", LinearLayout.class);
    view7f0906e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_location, "field 'relLocation' and method 'onViewClicked'");
    target.relLocation = Utils.castView(view, R.id.rel_location, "field 'relLocation'", RelativeLayout.class);
    view7f090cba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list widget and its container are bound as plain fields; their contents are managed by
    // the activity.
    target.lvVoyageList = Utils.findRequiredViewAsType(source, R.id.lv_voyage_list, "field 'lvVoyageList'", EasyRecyclerView.class);
    target.rltVoyage = Utils.findRequiredViewAsType(source, R.id.rlt_voyage, "field 'rltVoyage'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.lin_history, "field 'linHistory' and method 'onViewClicked'");
    target.linHistory = Utils.castView(view, R.id.lin_history, "field 'linHistory'", LinearLayout.class);
    view7f0906dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_mypartner, "field 'linMypartner' and method 'onViewClicked'");
    target.linMypartner = Utils.castView(view, R.id.lin_mypartner, "field 'linMypartner'", LinearLayout.class);
    view7f0906e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linBottom = Utils.findRequiredViewAsType(source, R.id.lin_bottom, "field 'linBottom'", LinearLayout.class);
    target.tvPreviousDay = Utils.findRequiredViewAsType(source, R.id.tv_previous_day, "field 'tvPreviousDay'", TextView.class);
    target.tvNextDay = Utils.findRequiredViewAsType(source, R.id.tv_next_day, "field 'tvNextDay'", TextView.class);
    // The view with id e_empty is stored in the field named empty.
    target.empty = Utils.findRequiredViewAsType(source, R.id.e_empty, "field 'empty'", EmptyView.class);
    view = Utils.findRequiredView(source, R.id.bt_order_home, "field 'btOrderHome' and method 'onViewClicked'");
    target.btOrderHome = Utils.castView(view, R.id.bt_order_home, "field 'btOrderHome'", RoundButton.class);
    view7f0900a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llOrderHome = Utils.findRequiredViewAsType(source, R.id.ll_order_home, "field 'llOrderHome'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is nulled, so the clearing below still
    // reaches the activity while any later call sees null and throws.
    LittleTrafficActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields means the activity no longer reaches the bound views through them after
    // unbind.
    target.ivBasetitleBack = null;
    target.tvBasetitleBack = null;
    target.llBasetitleBack = null;
    target.tvBasetitleTitle = null;
    target.linPreviousDay = null;
    target.tvCalanda = null;
    target.tvLocationPort = null;
    target.linNextDay = null;
    target.relLocation = null;
    target.lvVoyageList = null;
    target.rltVoyage = null;
    target.linHistory = null;
    target.linMypartner = null;
    target.linBottom = null;
    target.tvPreviousDay = null;
    target.tvNextDay = null;
    target.empty = null;
    target.btOrderHome = null;
    target.llOrderHome = null;

    // Listeners are removed through the saved references because the activity's fields are already
    // null at this point; detaching them also drops the anonymous listeners, which capture the
    // activity.
    view7f090641.setOnClickListener(null);
    view7f090641 = null;
    view7f0906ec.setOnClickListener(null);
    view7f0906ec = null;
    view7f0906e2.setOnClickListener(null);
    view7f0906e2 = null;
    view7f090cba.setOnClickListener(null);
    view7f090cba = null;
    view7f0906dd.setOnClickListener(null);
    view7f0906dd = null;
    view7f0906e1.setOnClickListener(null);
    view7f0906e1 = null;
    view7f0900a4.setOnClickListener(null);
    view7f0900a4 = null;
  }
}
