/*
 * Connects FindActivity's layout to its fields and clicks. The constructor looks up twenty views
 * by id and stores them in the activity, then gives twelve of them a debounced listener that
 * forwards to the activity's single onClick. Those twelve views are also kept in this object's own
 * fields. unbind uses them to clear the activity's fields and detach every listener, and it may
 * run only once.
 */
package com.garnevio.ses.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevio.ses.R;

/**
 * The view bindings of FindActivity (its @BindView fields and @OnClick handler), as ButterKnife's
 * processor writes them; the screen had none.
 */
public class FindActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null to detect a second call.
   */
  private FindActivity target;

  /**
   * Each of these holds a view that got a click listener, so unbind can detach the listener
   * without another lookup.
   */
  private View btnTitleBackView;
  private View btnFindQxView;
  private View btnFindHsjgView;
  private View btnFindMdView;
  private View btnFindBwView;
  private View btnFindSearchView;
  private View btnTransWorkView;
  private View btnFindShipView;
  private View btnFindFwqView;
  private View btnFindBridgeView;
  private View btnFindCcView;
  private View btnFindDelHisView;

  @UiThread
  public FindActivity_ViewBinding(FindActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window. The content view must already be set when this runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindActivity_ViewBinding(final FindActivity target, View source) {
    // Stored first, so unbind can reach the activity later.
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field if the id is absent
    // or the view is not of the given class. A layout change that drops or retypes one of these
    // views fails here, when the screen opens.
    target.btnFindDelHis = Utils.findRequiredViewAsType(source, R.id.btn_find_del_his, "field 'btnFindDelHis'", Button.class);
    target.editFind = Utils.findRequiredViewAsType(source, R.id.edit_find, "field 'editFind'", EditText.class);
    target.rlFindMenu = Utils.findRequiredViewAsType(source, R.id.rl_find_menu, "field 'rlFindMenu'", RelativeLayout.class);
    target.llFindTitle = Utils.findRequiredViewAsType(source, R.id.ll_find_title, "field 'llFindTitle'", LinearLayout.class);
    target.btnFindQx = Utils.findRequiredViewAsType(source, R.id.btn_find_qx, "field 'btnFindQx'", Button.class);
    target.btnFindHsjg = Utils.findRequiredViewAsType(source, R.id.btn_find_hsjg, "field 'btnFindHsjg'", Button.class);
    target.btnFindMd = Utils.findRequiredViewAsType(source, R.id.btn_find_md, "field 'btnFindMd'", Button.class);
    target.btnFindBw = Utils.findRequiredViewAsType(source, R.id.btn_find_bw, "field 'btnFindBw'", Button.class);
    target.btnTransWork = Utils.findRequiredViewAsType(source, R.id.btn_trans_work, "field 'btnTransWork'", Button.class);
    target.llFindType = Utils.findRequiredViewAsType(source, R.id.ll_find_type, "field 'llFindType'", LinearLayout.class);
    target.tvFindResultTitle = Utils.findRequiredViewAsType(source, R.id.tv_find_result_title, "field 'tvFindResultTitle'", TextView.class);
    target.spnFindType = Utils.findRequiredViewAsType(source, R.id.spn_find_type, "field 'spnFindType'", Spinner.class);
    target.tvFindNoData = Utils.findRequiredViewAsType(source, R.id.tv_find_no_data, "field 'tvFindNoData'", TextView.class);
    target.rvFindResult = Utils.findRequiredViewAsType(source, R.id.rv_find_result, "field 'rvFindResult'", XRecyclerView.class);
    // btn_find_search is bound as a TextView, so the layout may use any TextView subclass, a
    // Button included, for it.
    target.btnFindSearch = Utils.findRequiredViewAsType(source, R.id.btn_find_search, "field 'btnFindSearch'", TextView.class);
    target.btnTitleBack = Utils.findRequiredViewAsType(source, R.id.btn_title_back, "field 'btnTitleBack'", ImageView.class);
    target.btnFindShip = Utils.findRequiredViewAsType(source, R.id.btn_find_ship, "field 'btnFindShip'", Button.class);
    target.btnFindFwq = Utils.findRequiredViewAsType(source, R.id.btn_find_fwq, "field 'btnFindFwq'", Button.class);
    target.btnFindBridge = Utils.findRequiredViewAsType(source, R.id.btn_find_bridge, "field 'btnFindBridge'", Button.class);
    target.btnFindCc = Utils.findRequiredViewAsType(source, R.id.btn_find_cc, "field 'btnFindCc'", Button.class);
    // btn_title_back was already cast into btnTitleBack above. It is fetched again as a plain View
    // for the listener, and this description names the onClick binding, so a missing id reports
    // the method.
    view = Utils.findRequiredView(source, R.id.btn_title_back, "method 'onClick'");
    btnTitleBackView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks on any debounced view until a
    // re-enable posted to the main thread has run. A quick double tap therefore reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor calls the same target.onClick, so the activity must
        // tell the buttons apart by p0's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_find_qx, "method 'onClick'");
    btnFindQxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_find_hsjg, "method 'onClick'");
    btnFindHsjgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_find_md, "method 'onClick'");
    btnFindMdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_find_bw, "method 'onClick'");
    btnFindBwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_find_search, "method 'onClick'");
    btnFindSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_trans_work, "method 'onClick'");
    btnTransWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_find_ship, "method 'onClick'");
    btnFindShipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_find_fwq, "method 'onClick'");
    btnFindFwqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_find_bridge, "method 'onClick'");
    btnFindBridgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_find_cc, "method 'onClick'");
    btnFindCcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_find_del_his is both a bound field (btnFindDelHis) and a click source, so the same view
    // is fetched twice, once typed and once plain.
    view = Utils.findRequiredView(source, R.id.btn_find_del_his, "method 'onClick'");
    btnFindDelHisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must be called at most once per binding, typically when the activity is destroyed. Afterwards
   * the activity's view fields are null and none of the twelve views calls back into it.
   */
  @Override
  @CallSuper
  public void unbind() {
    FindActivity target = this.target;
    // A second unbind fails fast here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind hits the check above even if the clearing below were to
    // throw.
    this.target = null;

    // Clearing these drops the activity's references to the views, so any code that uses them
    // after unbind gets a NullPointerException.
    target.btnFindDelHis = null;
    target.editFind = null;
    target.rlFindMenu = null;
    target.llFindTitle = null;
    target.btnFindQx = null;
    target.btnFindHsjg = null;
    target.btnFindMd = null;
    target.btnFindBw = null;
    target.btnTransWork = null;
    target.llFindType = null;
    target.tvFindResultTitle = null;
    target.spnFindType = null;
    target.tvFindNoData = null;
    target.rvFindResult = null;
    target.btnFindSearch = null;
    target.btnTitleBack = null;
    target.btnFindShip = null;
    target.btnFindFwq = null;
    target.btnFindBridge = null;
    target.btnFindCc = null;

    // Removing each listener matters because the anonymous listeners capture target; without this,
    // the views would keep calling into the activity.
    btnTitleBackView.setOnClickListener(null);
    btnTitleBackView = null;
    btnFindQxView.setOnClickListener(null);
    btnFindQxView = null;
    btnFindHsjgView.setOnClickListener(null);
    btnFindHsjgView = null;
    btnFindMdView.setOnClickListener(null);
    btnFindMdView = null;
    btnFindBwView.setOnClickListener(null);
    btnFindBwView = null;
    btnFindSearchView.setOnClickListener(null);
    btnFindSearchView = null;
    btnTransWorkView.setOnClickListener(null);
    btnTransWorkView = null;
    btnFindShipView.setOnClickListener(null);
    btnFindShipView = null;
    btnFindFwqView.setOnClickListener(null);
    btnFindFwqView = null;
    btnFindBridgeView.setOnClickListener(null);
    btnFindBridgeView = null;
    btnFindCcView.setOnClickListener(null);
    btnFindCcView = null;
    btnFindDelHisView.setOnClickListener(null);
    btnFindDelHisView = null;
  }
}
