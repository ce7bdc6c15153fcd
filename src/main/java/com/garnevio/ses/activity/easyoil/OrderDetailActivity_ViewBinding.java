/*
 * Binds each annotated field of OrderDetailActivity to its view in the layout, and routes clicks
 * on the back icon, coupon row, cancel button and confirm button to onViewClicked. The
 * constructors look up every view right away. unbind reverses the binding by nulling the fields
 * and removing the four click listeners, and it may be called only once.
 */
package com.garnevio.ses.activity.easyoil;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this and uses null to detect a second call.
   */
  private OrderDetailActivity target;

  /**
   * The four clickable views are kept so unbind can remove their listeners.
   */
  private View view2131297857;

  private View view2131298174;

  private View view2131296398;

  private View view2131296418;

  /**
   * Binds against the activity's window decor view, so setContentView must already have run, as it
   * does in onCreate before ButterKnife.bind.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the layout lacks the id, so every
    // field here is required; castView then checks that the view has the expected type.
    view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
    target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    view2131297857 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to onViewClicked,
    // which tells the four views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields without a click handler are found and cast in a single step.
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
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvNoGoods = Utils.findRequiredViewAsType(source, R.id.tv_no_goods, "field 'tvNoGoods'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvDiscountMoney = Utils.findRequiredViewAsType(source, R.id.tv_discount_money, "field 'tvDiscountMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_cash_coupon, "field 'llCashCoupon' and method 'onViewClicked'");
    target.llCashCoupon = Utils.castView(view, R.id.ll_cash_coupon, "field 'llCashCoupon'", LinearLayout.class);
    view2131298174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.scMain = Utils.findRequiredViewAsType(source, R.id.sc_main, "field 'scMain'", ScrollView.class);
    // The app's own EmptyView type is used here; the loading callbacks show and hide it.
    target.empty = Utils.findRequiredViewAsType(source, R.id.e_empty, "field 'empty'", EmptyView.class);
    view = Utils.findRequiredView(source, R.id.bt_cancel, "field 'btCancel' and method 'onViewClicked'");
    target.btCancel = Utils.castView(view, R.id.bt_cancel, "field 'btCancel'", Button.class);
    view2131296398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onViewClicked'");
    target.btOk = Utils.castView(view, R.id.bt_ok, "field 'btOk'", Button.class);
    view2131296418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btSuccess = Utils.findRequiredViewAsType(source, R.id.bt_success, "field 'btSuccess'", Button.class);
    target.llBtns = Utils.findRequiredViewAsType(source, R.id.ll_btns, "field 'llBtns'", LinearLayout.class);
    target.llGoods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'llGoods'", LinearLayout.class);
    target.llCashList = Utils.findRequiredViewAsType(source, R.id.ll_cash_list, "field 'llCashList'", LinearLayout.class);
    target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", ImageView.class);
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // The target is cleared before anything else, so a second call throws instead of touching
    // views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, hideLoading and loadingNormalDialog can still be called because they check empty
    // for null; other methods that use these fields cannot.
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
    target.tvOrderName = null;
    target.tvOrderNum = null;
    target.tvNoGoods = null;
    target.tvTotalMoney = null;
    target.tvDiscountMoney = null;
    target.llCashCoupon = null;
    target.tvPayMoney = null;
    target.tvCreateTime = null;
    target.scMain = null;
    target.empty = null;
    target.btCancel = null;
    target.btOk = null;
    target.btSuccess = null;
    target.llBtns = null;
    target.llGoods = null;
    target.llCashList = null;
    target.iv_more = null;

    // Removing the listeners means the views no longer hold the target through the anonymous
    // listener classes.
    view2131297857.setOnClickListener(null);
    view2131297857 = null;
    view2131298174.setOnClickListener(null);
    view2131298174 = null;
    view2131296398.setOnClickListener(null);
    view2131296398 = null;
    view2131296418.setOnClickListener(null);
    view2131296418 = null;
  }
}
