/*
 * Links HmgbRqActivity's view fields and its click handler to the views in its layout, and later
 * undoes those links. The constructor looks up each id under a root view, casts it to the field's
 * type, and throws a descriptive error if the id is missing. The two clickable views are kept so
 * their listeners can be removed again. Both listeners forward to onViewClicked, and unbind clears
 * everything exactly once.
 */
package com.garnevio.ses.activity.hmgb;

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

public class HmgbRqActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private HmgbRqActivity target;

  /**
   * Kept only so unbind can detach the back icon's listener.
   */
  private View viewBasetitleBack;

  private View viewRq;

  public HmgbRqActivity_ViewBinding(HmgbRqActivity target) {
    // Uses the window's decor view as the root, so the activity must call setContentView before
    // binding, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  public HmgbRqActivity_ViewBinding(final HmgbRqActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is absent; the description names the field and method involved in that
    // error.
    view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
    target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    viewBasetitleBack = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap does not
    // finish the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    target.ivShipPic = Utils.findRequiredViewAsType(source, R.id.iv_ship_pic, "field 'ivShipPic'", ImageView.class);
    target.tvShipN = Utils.findRequiredViewAsType(source, R.id.tv_ship_n, "field 'tvShipN'", TextView.class);
    target.tvShipName = Utils.findRequiredViewAsType(source, R.id.tv_ship_name, "field 'tvShipName'", TextView.class);
    target.tvVoyageNumber = Utils.findRequiredViewAsType(source, R.id.tv_voyage_number, "field 'tvVoyageNumber'", TextView.class);
    // The QR image is bound the same way as the back icon, because it has both a field and the
    // click method.
    view = Utils.findRequiredView(source, R.id.iv_rq, "field 'ivRq' and method 'onViewClicked'");
    target.ivRq = Utils.castView(view, R.id.iv_rq, "field 'ivRq'", ImageView.class);
    viewRq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound last; the activity's showLoading and hideLoading check this field for null in case
    // unbind has run.
    target.empty = Utils.findRequiredViewAsType(source, R.id.e_empty, "field 'empty'", EmptyView.class);
  }

  @Override
  public void unbind() {
    HmgbRqActivity target = this.target;
    // A second unbind call throws instead of failing on the already-cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding on to its views after unbinding.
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
    target.ivShipPic = null;
    target.tvShipN = null;
    target.tvShipName = null;
    target.tvVoyageNumber = null;
    target.ivRq = null;
    target.empty = null;

    // The kept views still hold listeners that refer to the activity, so those listeners are
    // detached before the references are dropped.
    viewBasetitleBack.setOnClickListener(null);
    viewBasetitleBack = null;
    viewRq.setOnClickListener(null);
    viewRq = null;
  }
}
