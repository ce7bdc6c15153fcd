/*
 * Takes the fragment's root view and fills twelve of the fragment's fields from it. Four of those
 * views get debounced click listeners that call onViewClicked, and each of them is also kept in a
 * view_ field. unbind clears the twelve fields and the four listeners, and a second unbind throws.
 */
package com.garnevio.ses.activity.easyoil.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beardedhen.androidbootstrap.BootstrapLabel;
import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;
import com.jude.easyrecyclerview.EasyRecyclerView;

/**
 * Binds the order dialog's views of fragment_do_order and routes clicks on the head picture, ok,
 * cancel and more-coupons buttons to onViewClicked.
 */
public class BuyOrderFragment_ViewBinding implements Unbinder {
  private BuyOrderFragment target;

  /**
   * The four view_ fields hold the views that got listeners, so unbind can detach them without
   * another lookup.
   */
  private View view_bt_ok;

  private View view_iv_head_pic;

  private View view_bt_cancel;

  private View view_atv_more_yhq;

  /**
   * There is no decor-view constructor, so the caller must pass the fragment's inflated root;
   * every id is searched under it.
   */
  public BuyOrderFragment_ViewBinding(final BuyOrderFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing bt_ok is reported for both
    // bindings.
    view = Utils.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onViewClicked'");
    // castView throws an IllegalStateException with the field name if the view is not a Button, so
    // a layout type change fails when the dialog opens.
    target.btOk = Utils.castView(view, R.id.bt_ok, "field 'btOk'", Button.class);
    view_bt_ok = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same onViewClicked, which must tell the views apart by p0's
        // id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head_pic, "field 'ivHeadPic' and method 'onViewClicked'");
    target.ivHeadPic = Utils.castView(view, R.id.iv_head_pic, "field 'ivHeadPic'", Button.class);
    view_iv_head_pic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title, the label and the later views are plain fields and get no click listener.
    target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'tvDialogTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_cancel, "field 'btCancel' and method 'onViewClicked'");
    target.btCancel = Utils.castView(view, R.id.bt_cancel, "field 'btCancel'", Button.class);
    view_bt_cancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.blYhqNum = Utils.findRequiredViewAsType(source, R.id.bl_yhq_num, "field 'blYhqNum'", BootstrapLabel.class);
    view = Utils.findRequiredView(source, R.id.atv_more_yhq, "field 'atvMoreYhq' and method 'onViewClicked'");
    target.atvMoreYhq = Utils.castView(view, R.id.atv_more_yhq, "field 'atvMoreYhq'", Button.class);
    view_atv_more_yhq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHddk = Utils.findRequiredViewAsType(source, R.id.tv_Hddk, "field 'tvHddk'", TextView.class);
    target.tvXjq = Utils.findRequiredViewAsType(source, R.id.tv_Xjq, "field 'tvXjq'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.eRecycler = Utils.findRequiredViewAsType(source, R.id.eRecycler, "field 'eRecycler'", EasyRecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", EmptyView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_payMoney, "field 'tvPayMoney'", TextView.class);
  }

  /**
   * Must run only once. After it, the fragment's twelve view fields are null and none of the four
   * views calls back into the fragment.
   */
  @Override
  public void unbind() {
    BuyOrderFragment target = this.target;
    // A second call fails here, before anything else is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btOk = null;
    target.ivHeadPic = null;
    target.tvDialogTitle = null;
    target.btCancel = null;
    target.blYhqNum = null;
    target.atvMoreYhq = null;
    target.tvHddk = null;
    target.tvXjq = null;
    target.tvTotalMoney = null;
    target.eRecycler = null;
    target.empty = null;
    target.tvPayMoney = null;

    // Detaching each listener drops the anonymous class that captures target, so the views stop
    // referring to the fragment.
    view_bt_ok.setOnClickListener(null);
    view_bt_ok = null;
    view_iv_head_pic.setOnClickListener(null);
    view_iv_head_pic = null;
    view_bt_cancel.setOnClickListener(null);
    view_bt_cancel = null;
    view_atv_more_yhq.setOnClickListener(null);
    view_atv_more_yhq = null;
  }
}
