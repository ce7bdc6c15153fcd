/*
 * Connects ZeroApplyDetailActivity's layout to its fields. The constructor looks up each view by
 * id, casts it to the field's type, and attaches debounced click listeners that forward to
 * onViewClicked for the back icon and the phone field. The two views with listeners are kept in
 * view2131297857 and view2131299874 so that unbind can detach their listeners after nulling all
 * fields. ButterKnife.bind(this) in the activity creates this binder, and unbind is valid only
 * once.
 */
package com.garnevio.ses.activity.pollute.apply;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;

public class ZeroApplyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null to mark the binding as cleared.
   */
  private ZeroApplyDetailActivity target;

  /**
   * Back icon view, kept only so that unbind can remove its click listener.
   */
  private View view2131297857;

  /**
   * Phone field view, kept for the same reason.
   */
  private View view2131299874;

  public ZeroApplyDetailActivity_ViewBinding(ZeroApplyDetailActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content
    // hierarchy can be found by id.
    this(target, target.getWindow().getDecorView());
  }

  public ZeroApplyDetailActivity_ViewBinding(final ZeroApplyDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with a message naming the field and method if the id is absent, so a
    // layout without this view makes binding fail in onCreate.
    view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView before assigning it.
    target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    view2131297857 = view;
    // DebouncingOnClickListener ignores a repeat click until the previous one has been handled, so
    // a quick double tap on back reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without handlers are looked up and cast in one step; each one is required, so every id
    // here must exist in the layout.
    target.tvBasetitleBack = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_back, "field 'tvBasetitleBack'", TextView.class);
    target.llBasetitleBack = Utils.findRequiredViewAsType(source, R.id.ll_basetitle_back, "field 'llBasetitleBack'", LinearLayout.class);
    target.tvBasetitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_title, "field 'tvBasetitleTitle'", TextView.class);
    target.ibtnBasetitleQuery = Utils.findRequiredViewAsType(source, R.id.ibtn_basetitle_query, "field 'ibtnBasetitleQuery'", ImageButton.class);
    target.llRightBtn = Utils.findRequiredViewAsType(source, R.id.ll_right_btn, "field 'llRightBtn'", LinearLayout.class);
    target.llBasetitleRoot = Utils.findRequiredViewAsType(source, R.id.ll_basetitle_root, "field 'llBasetitleRoot'", LinearLayout.class);
    target.cardSearchBack = Utils.findRequiredViewAsType(source, R.id.card_search_back, "field 'cardSearchBack'", ImageView.class);
    target.cardSearchEdit = Utils.findRequiredViewAsType(source, R.id.card_search_edit, "field 'cardSearchEdit'", EditText.class);
    target.searchTextClear = Utils.findRequiredViewAsType(source, R.id.search_text_clear, "field 'searchTextClear'", ImageView.class);
    target.cardSearchImg = Utils.findRequiredViewAsType(source, R.id.card_search_img, "field 'cardSearchImg'", ImageView.class);
    target.searchCardView = Utils.findRequiredViewAsType(source, R.id.search_card_view, "field 'searchCardView'", LinearLayout.class);
    target.tvGreasyOrdernumber = Utils.findRequiredViewAsType(source, R.id.tv_greasy_ordernumber, "field 'tvGreasyOrdernumber'", TextView.class);
    target.tvGreasycommitTime = Utils.findRequiredViewAsType(source, R.id.tv_greasycommit_time, "field 'tvGreasycommitTime'", TextView.class);
    target.tvPolutionType = Utils.findRequiredViewAsType(source, R.id.tv_polution_type, "field 'tvPolutionType'", TextView.class);
    target.tvHoldingTank = Utils.findRequiredViewAsType(source, R.id.tv_holding_tank, "field 'tvHoldingTank'", TextView.class);
    target.tvPolutionCount = Utils.findRequiredViewAsType(source, R.id.tv_polution_count, "field 'tvPolutionCount'", TextView.class);
    target.tvPolutionUnit = Utils.findRequiredViewAsType(source, R.id.tv_polution_unit, "field 'tvPolutionUnit'", TextView.class);
    target.tvDistination = Utils.findRequiredViewAsType(source, R.id.tv_distination, "field 'tvDistination'", TextView.class);
    target.tvReceiveShip = Utils.findRequiredViewAsType(source, R.id.tv_receive_ship, "field 'tvReceiveShip'", TextView.class);
    target.tvDistinationPlantime = Utils.findRequiredViewAsType(source, R.id.tv_distination_plantime, "field 'tvDistinationPlantime'", TextView.class);
    target.tvShipName = Utils.findRequiredViewAsType(source, R.id.tv_ship_name, "field 'tvShipName'", TextView.class);
    // The phone field's click goes to the same onViewClicked, which tells the two sources apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.tv_apply_phone, "field 'tvApplyPhone' and method 'onViewClicked'");
    target.tvApplyPhone = Utils.castView(view, R.id.tv_apply_phone, "field 'tvApplyPhone'", TextView.class);
    view2131299874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvApplyMmsi = Utils.findRequiredViewAsType(source, R.id.tv_apply_mmsi, "field 'tvApplyMmsi'", TextView.class);
    target.tvPeopleOnline = Utils.findRequiredViewAsType(source, R.id.tv_people_online, "field 'tvPeopleOnline'", TextView.class);
    target.llApplyMain = Utils.findRequiredViewAsType(source, R.id.ll_apply_main, "field 'llApplyMain'", LinearLayout.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.e_empty, "field 'empty'", EmptyView.class);
  }

  @Override
  public void unbind() {
    ZeroApplyDetailActivity target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the bound views.
    target.ivBasetitleBack = null;
    target.tvBasetitleBack = null;
    target.llBasetitleBack = null;
    target.tvBasetitleTitle = null;
    target.ibtnBasetitleQuery = null;
    target.llRightBtn = null;
    target.llBasetitleRoot = null;
    target.cardSearchBack = null;
    target.cardSearchEdit = null;
    target.searchTextClear = null;
    target.cardSearchImg = null;
    target.searchCardView = null;
    target.tvGreasyOrdernumber = null;
    target.tvGreasycommitTime = null;
    target.tvPolutionType = null;
    target.tvHoldingTank = null;
    target.tvPolutionCount = null;
    target.tvPolutionUnit = null;
    target.tvDistination = null;
    target.tvReceiveShip = null;
    target.tvDistinationPlantime = null;
    target.tvShipName = null;
    target.tvApplyPhone = null;
    target.tvApplyMmsi = null;
    target.tvPeopleOnline = null;
    target.llApplyMain = null;
    target.empty = null;

    // The listeners are removed from the kept views because each anonymous listener holds a
    // reference to target.
    view2131297857.setOnClickListener(null);
    view2131297857 = null;
    view2131299874.setOnClickListener(null);
    view2131299874 = null;
  }
}
