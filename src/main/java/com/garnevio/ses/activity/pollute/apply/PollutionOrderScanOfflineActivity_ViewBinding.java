/*
 * Looks up twenty-three views under a root view, checks each one's type, and stores it in the
 * matching field of the activity. Five of these views also get a click listener that passes the
 * clicked view to the activity's single onViewClicked method. Those five views are kept in fields
 * here so that unbind can detach their listeners later. Binding happens once in the constructor;
 * unbind then clears every field it set and can run only once.
 */
package com.garnevio.ses.activity.pollute.apply;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class PollutionOrderScanOfflineActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private PollutionOrderScanOfflineActivity target;

  /**
   * This field and the four View fields below hold the views that were given a click listener, so
   * unbind can remove each listener and drop the reference.
   */
  private View view2131297857;

  private View view2131296612;

  private View view2131299535;

  private View view2131296605;

  private View view2131296434;

  public PollutionOrderScanOfflineActivity_ViewBinding(
      PollutionOrderScanOfflineActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's layout, and the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PollutionOrderScanOfflineActivity_ViewBinding(
      final PollutionOrderScanOfflineActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source, and its message names both the
    // field and the click method. castView then checks the type before the field is assigned.
    view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
    target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    view2131297857 = view;
    // The debouncing listener ignores further clicks until the main thread has handled this one.
    // It then passes the clicked view on, so onViewClicked must tell the five clickable views
    // apart by view.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // For views without a click handler, findRequiredViewAsType does the lookup and the type check
    // in one call, and it throws on a missing id or a wrong type.
    target.tvBasetitleBack = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_back, "field 'tvBasetitleBack'", TextView.class);
    target.llBasetitleBack = Utils.findRequiredViewAsType(source, R.id.ll_basetitle_back, "field 'llBasetitleBack'", LinearLayout.class);
    target.tvBasetitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_title, "field 'tvBasetitleTitle'", TextView.class);
    target.ibtnBasetitleQuery = Utils.findRequiredViewAsType(source, R.id.ibtn_basetitle_query, "field 'ibtnBasetitleQuery'", ImageButton.class);
    target.llRightBtn = Utils.findRequiredViewAsType(source, R.id.ll_right_btn, "field 'llRightBtn'", LinearLayout.class);
    target.cardSearchImg = Utils.findRequiredViewAsType(source, R.id.card_search_img, "field 'cardSearchImg'", ImageView.class);
    target.searchCardView = Utils.findRequiredViewAsType(source, R.id.search_card_view, "field 'searchCardView'", LinearLayout.class);
    target.tvShipN = Utils.findRequiredViewAsType(source, R.id.tv_ship_n, "field 'tvShipN'", TextView.class);
    target.beditShipName = Utils.findRequiredViewAsType(source, R.id.bedit_ship_name, "field 'beditShipName'", EditText.class);
    target.beditMmsi = Utils.findRequiredViewAsType(source, R.id.bedit_mmsi, "field 'beditMmsi'", EditText.class);
    target.etSewageNum = Utils.findRequiredViewAsType(source, R.id.et_sewage_num, "field 'etSewageNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131296612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBtns = Utils.findRequiredViewAsType(source, R.id.ll_btns, "field 'llBtns'", LinearLayout.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.e_empty, "field 'empty'", EmptyView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_add_photo, "field 'rlAddPhoto' and method 'onViewClicked'");
    target.rlAddPhoto = Utils.castView(view, R.id.rl_add_photo, "field 'rlAddPhoto'", RelativeLayout.class);
    view2131299535 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPhotos = Utils.findRequiredViewAsType(source, R.id.ll_photos, "field 'llPhotos'", EasyRecyclerView.class);
    target.ivShipPic = Utils.findRequiredViewAsType(source, R.id.iv_ship_pic, "field 'ivShipPic'", ImageView.class);
    target.tvShipNation = Utils.findRequiredViewAsType(source, R.id.tv_ship_nation, "field 'tvShipNation'", TextView.class);
    // Although it is typed as EditText, this field is bound as a click target, as is btShipType
    // below. Both go to the same onViewClicked as the buttons.
    view = Utils.findRequiredView(source, R.id.btn_ship_nation, "field 'btnShipNation' and method 'onViewClicked'");
    target.btnShipNation = Utils.castView(view, R.id.btn_ship_nation, "field 'btnShipNation'", EditText.class);
    view2131296605 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_ship_type, "field 'btShipType' and method 'onViewClicked'");
    target.btShipType = Utils.castView(view, R.id.bt_ship_type, "field 'btShipType'", EditText.class);
    view2131296434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.prBar = Utils.findRequiredViewAsType(source, R.id.pr_bar, "field 'prBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    // Reads target into a local and nulls the field before clearing anything. A second unbind then
    // sees null and throws instead of touching the activity again.
    PollutionOrderScanOfflineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any code in the activity that uses these view fields gets null, so they must not
    // be used once unbind has run.
    target.ivBasetitleBack = null;
    target.tvBasetitleBack = null;
    target.llBasetitleBack = null;
    target.tvBasetitleTitle = null;
    target.ibtnBasetitleQuery = null;
    target.llRightBtn = null;
    target.cardSearchImg = null;
    target.searchCardView = null;
    target.tvShipN = null;
    target.beditShipName = null;
    target.beditMmsi = null;
    target.etSewageNum = null;
    target.btnSubmit = null;
    target.llBtns = null;
    target.empty = null;
    target.ivPhoto = null;
    target.rlAddPhoto = null;
    target.llPhotos = null;
    target.ivShipPic = null;
    target.tvShipNation = null;
    target.btnShipNation = null;
    target.btShipType = null;
    target.prBar = null;

    // Removing each listener drops the anonymous listener's reference to the activity, which the
    // view would otherwise keep holding.
    view2131297857.setOnClickListener(null);
    view2131297857 = null;
    view2131296612.setOnClickListener(null);
    view2131296612 = null;
    view2131299535.setOnClickListener(null);
    view2131299535 = null;
    view2131296605.setOnClickListener(null);
    view2131296605 = null;
    view2131296434.setOnClickListener(null);
    view2131296434 = null;
  }
}
