/*
 * Connects TransOrderDetailActivity's @BindView fields and its @OnClick handler to the views under
 * a given root, and undoes this in unbind. The constructor looks up each id with ButterKnife's
 * Utils helpers, which throw when an id is missing or the view has the wrong type, and assigns the
 * result to the matching field. The two clickable views are also kept in fields of their own, so
 * unbind can remove their listeners. unbind nulls the target and every bound field, and a second
 * call throws IllegalStateException.
 */
package com.garnevio.ses.activity.pollute.transport;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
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

public class TransOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. It is set to null in unbind, which is how a repeated
   * unbind is detected.
   */
  private TransOrderDetailActivity target;

  /**
   * Keeps the back-icon view so its click listener can be removed in unbind.
   */
  private View view2131297857;

  /**
   * Keeps the photo-header view so its click listener can be removed in unbind.
   */
  private View view2131298322;

  public TransOrderDetailActivity_ViewBinding(TransOrderDetailActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  public TransOrderDetailActivity_ViewBinding(final TransOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the handler method. It is only used in the
    // exception message when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
    target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    view2131297857 = view;
    // Clicks are sent to onViewClicked through ButterKnife's debouncing listener, which drops
    // rapid repeat clicks instead of handling each one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each remaining field has no click handler, so a single typed lookup both finds the view and
    // checks its class.
    target.tvBasetitleBack = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_back, "field 'tvBasetitleBack'", TextView.class);
    target.llBasetitleBack = Utils.findRequiredViewAsType(source, R.id.ll_basetitle_back, "field 'llBasetitleBack'", LinearLayout.class);
    target.tvBasetitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_title, "field 'tvBasetitleTitle'", TextView.class);
    target.ibtnBasetitleQuery = Utils.findRequiredViewAsType(source, R.id.ibtn_basetitle_query, "field 'ibtnBasetitleQuery'", ImageButton.class);
    target.llRightBtn = Utils.findRequiredViewAsType(source, R.id.ll_right_btn, "field 'llRightBtn'", LinearLayout.class);
    target.cardSearchBack = Utils.findRequiredViewAsType(source, R.id.card_search_back, "field 'cardSearchBack'", ImageView.class);
    target.cardSearchEdit = Utils.findRequiredViewAsType(source, R.id.card_search_edit, "field 'cardSearchEdit'", EditText.class);
    target.searchTextClear = Utils.findRequiredViewAsType(source, R.id.search_text_clear, "field 'searchTextClear'", ImageView.class);
    target.cardSearchImg = Utils.findRequiredViewAsType(source, R.id.card_search_img, "field 'cardSearchImg'", ImageView.class);
    target.searchCardView = Utils.findRequiredViewAsType(source, R.id.search_card_view, "field 'searchCardView'", LinearLayout.class);
    target.tvGreasyOrdernumber = Utils.findRequiredViewAsType(source, R.id.tv_greasy_ordernumber, "field 'tvGreasyOrdernumber'", TextView.class);
    target.tvCreatedTime = Utils.findRequiredViewAsType(source, R.id.tv_created_time, "field 'tvCreatedTime'", TextView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.tvPolutionType = Utils.findRequiredViewAsType(source, R.id.tv_polution_type, "field 'tvPolutionType'", TextView.class);
    target.tvHoldingTank = Utils.findRequiredViewAsType(source, R.id.tv_holding_tank, "field 'tvHoldingTank'", TextView.class);
    target.tvPolutionCount = Utils.findRequiredViewAsType(source, R.id.tv_polution_count, "field 'tvPolutionCount'", TextView.class);
    target.tvPolutionUnit = Utils.findRequiredViewAsType(source, R.id.tv_polution_unit, "field 'tvPolutionUnit'", TextView.class);
    target.tvTransportStart = Utils.findRequiredViewAsType(source, R.id.tv_transport_start, "field 'tvTransportStart'", TextView.class);
    target.tvTransportEnd = Utils.findRequiredViewAsType(source, R.id.tv_transport_end, "field 'tvTransportEnd'", TextView.class);
    target.tvWorkStarttime = Utils.findRequiredViewAsType(source, R.id.tv_work_starttime, "field 'tvWorkStarttime'", TextView.class);
    target.tvWorkEndtime = Utils.findRequiredViewAsType(source, R.id.tv_work_endtime, "field 'tvWorkEndtime'", TextView.class);
    target.tvHandleComp = Utils.findRequiredViewAsType(source, R.id.tv_handle_comp, "field 'tvHandleComp'", TextView.class);
    target.tvReceipt = Utils.findRequiredViewAsType(source, R.id.tv_receipt, "field 'tvReceipt'", TextView.class);
    target.llReceipt = Utils.findRequiredViewAsType(source, R.id.ll_receipt, "field 'llReceipt'", LinearLayout.class);
    target.tvTransportComp = Utils.findRequiredViewAsType(source, R.id.tv_transport_comp, "field 'tvTransportComp'", TextView.class);
    target.tvTransportCode = Utils.findRequiredViewAsType(source, R.id.tv_transport_code, "field 'tvTransportCode'", TextView.class);
    target.tvAssignmentStyle = Utils.findRequiredViewAsType(source, R.id.tv_assignmentStyle, "field 'tvAssignmentStyle'", TextView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.e_empty, "field 'empty'", EmptyView.class);
    // Same pattern as the back icon. The photo header is both a field and a click source, and its
    // clicks go to the same onViewClicked, which tells the two views apart by id.
    view = Utils.findRequiredView(source, R.id.ll_show_pic, "field 'llShowPic' and method 'onViewClicked'");
    target.llShowPic = Utils.castView(view, R.id.ll_show_pic, "field 'llShowPic'", LinearLayout.class);
    view2131298322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPhotos = Utils.findRequiredViewAsType(source, R.id.ll_photos, "field 'llPhotos'", EasyRecyclerView.class);
    target.rlPhotoMain = Utils.findRequiredViewAsType(source, R.id.rl_photo_main, "field 'rlPhotoMain'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TransOrderDetailActivity target = this.target;
    // Reading target into a local and then nulling the field means that any second unbind finds
    // null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field means the activity no longer holds references to the views.
    target.ivBasetitleBack = null;
    target.tvBasetitleBack = null;
    target.llBasetitleBack = null;
    target.tvBasetitleTitle = null;
    target.ibtnBasetitleQuery = null;
    target.llRightBtn = null;
    target.cardSearchBack = null;
    target.cardSearchEdit = null;
    target.searchTextClear = null;
    target.cardSearchImg = null;
    target.searchCardView = null;
    target.tvGreasyOrdernumber = null;
    target.tvCreatedTime = null;
    target.tvOrderState = null;
    target.tvPolutionType = null;
    target.tvHoldingTank = null;
    target.tvPolutionCount = null;
    target.tvPolutionUnit = null;
    target.tvTransportStart = null;
    target.tvTransportEnd = null;
    target.tvWorkStarttime = null;
    target.tvWorkEndtime = null;
    target.tvHandleComp = null;
    target.tvReceipt = null;
    target.llReceipt = null;
    target.tvTransportComp = null;
    target.tvTransportCode = null;
    target.tvAssignmentStyle = null;
    target.empty = null;
    target.llShowPic = null;
    target.llPhotos = null;
    target.rlPhotoMain = null;

    // Listeners are detached last, from the two views kept earlier, and then those references are
    // dropped too.
    view2131297857.setOnClickListener(null);
    view2131297857 = null;
    view2131298322.setOnClickListener(null);
    view2131298322 = null;
  }
}
