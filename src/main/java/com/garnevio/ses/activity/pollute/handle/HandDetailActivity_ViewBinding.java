/*
 * Looks up each view of HandDetailActivity by id under a root view, checks its type and stores it
 * in the activity field. Seven views (the back icon, five star images and btnAssessTran) get
 * debouncing listeners that call target.onViewClicked with the tapped view. This object keeps
 * those seven views so unbind() can detach their listeners after clearing the activity's fields.
 * unbind() also nulls target, so it can run only once.
 */
package com.garnevio.ses.activity.pollute.handle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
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

/**
 * Binds the views of HandDetailActivity (which had no binding) from its @BindView and @OnClick
 * annotations: the handle record, the transport company's stars and their submit button.
 */
public class HandDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind(); a null here marks the bindings as already cleared.
   */
  private HandDetailActivity target;

  /**
   * One reference per clickable view, named after its layout id and used only by unbind() to
   * remove the listener.
   */
  private View view_iv_basetitle_back;
  private View view_iv_tran_star1;
  private View view_iv_tran_star2;
  private View view_iv_tran_star3;
  private View view_iv_tran_star4;
  private View view_iv_tran_star5;
  private View view_btn_assess_tran;

  @UiThread
  public HandDetailActivity_ViewBinding(HandDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * All lookups are required: a missing id or a view of another type throws IllegalStateException,
   * with the quoted description naming the field, and the fields bound before it stay set.
   */
  @UiThread
  public HandDetailActivity_ViewBinding(final HandDetailActivity target, View source) {
    this.target = target;

    View view;
    // The search bar and empty-view fields are plain lookups with no listeners; empty uses id
    // empty.
    target.searchCardView = Utils.findRequiredViewAsType(source, R.id.search_card_view, "field 'searchCardView'", LinearLayout.class);
    target.cardSearchBack = Utils.findRequiredViewAsType(source, R.id.card_search_back, "field 'cardSearchBack'", ImageView.class);
    target.cardSearchEdit = Utils.findRequiredViewAsType(source, R.id.card_search_edit, "field 'cardSearchEdit'", EditText.class);
    target.searchTextClear = Utils.findRequiredViewAsType(source, R.id.search_text_clear, "field 'searchTextClear'", ImageView.class);
    target.cardSearchImg = Utils.findRequiredViewAsType(source, R.id.card_search_img, "field 'cardSearchImg'", ImageView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", EmptyView.class);
    // The order text views from tvOrderVo to tvTranportComp are display fields only.
    target.tvOrderVo = Utils.findRequiredViewAsType(source, R.id.tv_order_vo, "field 'tvOrderVo'", TextView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.tvCreatedTime = Utils.findRequiredViewAsType(source, R.id.tv_created_time, "field 'tvCreatedTime'", TextView.class);
    target.tvPolutionNum = Utils.findRequiredViewAsType(source, R.id.tv_polution_num, "field 'tvPolutionNum'", TextView.class);
    target.tvPolutionUnit = Utils.findRequiredViewAsType(source, R.id.tv_polution_unit, "field 'tvPolutionUnit'", TextView.class);
    target.tvPolutionType = Utils.findRequiredViewAsType(source, R.id.tv_polution_type, "field 'tvPolutionType'", TextView.class);
    target.tvTranportComp = Utils.findRequiredViewAsType(source, R.id.tv_tranport_comp, "field 'tvTranportComp'", TextView.class);
    // Field llBasetitleBack is bound to id ll_left_btn, not to an id of its own name, so changes
    // to that layout id must be made here.
    target.llBasetitleBack = Utils.findRequiredViewAsType(source, R.id.ll_left_btn, "field 'llBasetitleBack'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
    target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    view_iv_basetitle_back = view;
    // DebouncingOnClickListener drops a click that comes before ButterKnife's shared flag is reset
    // on the main thread, so a double tap calls onViewClicked once; the tapped view is passed as
    // p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBasetitleBack = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_back, "field 'tvBasetitleBack'", TextView.class);
    target.tvBasetitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_title, "field 'tvBasetitleTitle'", TextView.class);
    // btnAssessTran is bound before the stars, but all seven clickable views share the same
    // onViewClicked, so the binding order does not change which handler runs.
    view = Utils.findRequiredView(source, R.id.btn_assess_tran, "field 'btnAssessTran' and method 'onViewClicked'");
    target.btnAssessTran = Utils.castView(view, R.id.btn_assess_tran, "field 'btnAssessTran'", Button.class);
    view_btn_assess_tran = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llRightBtn = Utils.findRequiredViewAsType(source, R.id.ll_right_btn, "field 'llRightBtn'", LinearLayout.class);
    target.ibtnBasetitleQuery = Utils.findRequiredViewAsType(source, R.id.ibtn_basetitle_query, "field 'ibtnBasetitleQuery'", ImageButton.class);
    // Each of the five star images gets its own listener; onViewClicked learns which star was
    // tapped only through p0.
    view = Utils.findRequiredView(source, R.id.iv_tran_star1, "field 'ivTranStar1' and method 'onViewClicked'");
    target.ivTranStar1 = Utils.castView(view, R.id.iv_tran_star1, "field 'ivTranStar1'", ImageView.class);
    view_iv_tran_star1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tran_star2, "field 'ivTranStar2' and method 'onViewClicked'");
    target.ivTranStar2 = Utils.castView(view, R.id.iv_tran_star2, "field 'ivTranStar2'", ImageView.class);
    view_iv_tran_star2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tran_star3, "field 'ivTranStar3' and method 'onViewClicked'");
    target.ivTranStar3 = Utils.castView(view, R.id.iv_tran_star3, "field 'ivTranStar3'", ImageView.class);
    view_iv_tran_star3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tran_star4, "field 'ivTranStar4' and method 'onViewClicked'");
    target.ivTranStar4 = Utils.castView(view, R.id.iv_tran_star4, "field 'ivTranStar4'", ImageView.class);
    view_iv_tran_star4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tran_star5, "field 'ivTranStar5' and method 'onViewClicked'");
    target.ivTranStar5 = Utils.castView(view, R.id.iv_tran_star5, "field 'ivTranStar5'", ImageView.class);
    view_iv_tran_star5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last three layouts (llSelectTran, llSubTran, llTran) are lookups only.
    target.llSelectTran = Utils.findRequiredViewAsType(source, R.id.ll_select_tran, "field 'llSelectTran'", LinearLayout.class);
    target.llSubTran = Utils.findRequiredViewAsType(source, R.id.ll_sub_tran, "field 'llSubTran'", LinearLayout.class);
    target.llTran = Utils.findRequiredViewAsType(source, R.id.ll_tran, "field 'llTran'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target goes to a local and this.target is nulled before anything is cleared, so a second
    // call throws at the check instead of clearing again.
    HandDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-eight fields bound in the constructor are set back to null.
    target.searchCardView = null;
    target.cardSearchBack = null;
    target.cardSearchEdit = null;
    target.searchTextClear = null;
    target.cardSearchImg = null;
    target.empty = null;
    target.tvOrderVo = null;
    target.tvOrderState = null;
    target.tvCreatedTime = null;
    target.tvPolutionNum = null;
    target.tvPolutionUnit = null;
    target.tvPolutionType = null;
    target.tvTranportComp = null;
    target.llBasetitleBack = null;
    target.ivBasetitleBack = null;
    target.tvBasetitleBack = null;
    target.tvBasetitleTitle = null;
    target.btnAssessTran = null;
    target.llRightBtn = null;
    target.ibtnBasetitleQuery = null;
    target.ivTranStar1 = null;
    target.ivTranStar2 = null;
    target.ivTranStar3 = null;
    target.ivTranStar4 = null;
    target.ivTranStar5 = null;
    target.llSelectTran = null;
    target.llSubTran = null;
    target.llTran = null;

    // Listeners come off through this object's references, because the activity's fields were just
    // nulled; each reference is then dropped too.
    view_iv_basetitle_back.setOnClickListener(null);
    view_iv_basetitle_back = null;
    view_iv_tran_star1.setOnClickListener(null);
    view_iv_tran_star1 = null;
    view_iv_tran_star2.setOnClickListener(null);
    view_iv_tran_star2 = null;
    view_iv_tran_star3.setOnClickListener(null);
    view_iv_tran_star3 = null;
    view_iv_tran_star4.setOnClickListener(null);
    view_iv_tran_star4 = null;
    view_iv_tran_star5.setOnClickListener(null);
    view_iv_tran_star5 = null;
    view_btn_assess_tran.setOnClickListener(null);
    view_btn_assess_tran = null;
  }
}
